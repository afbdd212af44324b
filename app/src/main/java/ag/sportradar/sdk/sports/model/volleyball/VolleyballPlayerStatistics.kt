package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Volleyball player statistic; the flags tell which kind it is.
 */
interface VolleyballPlayerStatistics : PlayerStatistics
