package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One water polo match statistic; the flags tell which kind it is.
 */
interface WaterPoloMatchStatistics : MatchStatistics
