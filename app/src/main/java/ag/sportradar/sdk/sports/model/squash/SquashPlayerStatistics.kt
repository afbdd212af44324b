package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Squash player statistic; the flags tell which kind it is.
 */
interface SquashPlayerStatistics : PlayerStatistics
