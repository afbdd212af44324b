package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One aussie rules match statistic; the flags tell which kind it is.
 */
interface AussieRulesMatchStatistics : MatchStatistics
