package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One water polo player statistic; the flags tell which kind it is.
 */
interface WaterPoloPlayerStatistics : PlayerStatistics
