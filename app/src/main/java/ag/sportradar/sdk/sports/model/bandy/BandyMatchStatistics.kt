package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Bandy match statistic; the flags tell which kind it is.
 */
interface BandyMatchStatistics : MatchStatistics
