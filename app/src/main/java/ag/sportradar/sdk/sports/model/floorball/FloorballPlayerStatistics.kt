package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Floorball player statistic; the flags tell which kind it is.
 */
interface FloorballPlayerStatistics : PlayerStatistics {
    val isAssists: Boolean
    val isGoals: Boolean
}
