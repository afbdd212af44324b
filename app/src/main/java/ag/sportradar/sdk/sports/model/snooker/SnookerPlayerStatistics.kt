package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Snooker player statistic; the flags tell which kind it is.
 */
interface SnookerPlayerStatistics : PlayerStatistics
