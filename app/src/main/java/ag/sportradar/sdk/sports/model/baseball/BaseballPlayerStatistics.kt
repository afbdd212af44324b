package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Baseball player statistic; the flags tell which kind it is.
 */
interface BaseballPlayerStatistics : PlayerStatistics
