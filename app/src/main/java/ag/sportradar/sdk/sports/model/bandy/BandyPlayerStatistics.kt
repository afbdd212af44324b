package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Bandy player statistic; the flags tell which kind it is.
 */
interface BandyPlayerStatistics : PlayerStatistics
