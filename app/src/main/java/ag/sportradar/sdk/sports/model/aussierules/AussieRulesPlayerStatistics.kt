package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One aussie rules player statistic; the flags tell which kind it is.
 */
interface AussieRulesPlayerStatistics : PlayerStatistics
