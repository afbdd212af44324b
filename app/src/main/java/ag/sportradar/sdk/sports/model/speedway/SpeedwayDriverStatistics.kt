package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Speedway player statistic; the flags tell which kind it is.
 */
interface SpeedwayDriverStatistics : PlayerStatistics
