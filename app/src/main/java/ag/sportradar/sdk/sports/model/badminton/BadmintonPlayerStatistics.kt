package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Badminton player statistic; the flags tell which kind it is.
 */
interface BadmintonPlayerStatistics : PlayerStatistics
