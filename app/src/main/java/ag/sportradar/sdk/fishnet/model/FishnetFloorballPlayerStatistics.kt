/*
 * Floorball player statistic whose flags mark whether the given PlayerStatType is assists or
 * goals; key and value storage is left to the base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerStatistics

open class FishnetFloorballPlayerStatistics(statKey: String, statType : PlayerStatType, statisticsValue: StatisticsValue<*>)
    : FishnetPlayerStatistics(statKey, statType, statisticsValue), FloorballPlayerStatistics{
    /**
     * Other stat types leave both flags false.
     */
    override val isAssists: Boolean = statType == PlayerStatType.ASSISTS
    override val isGoals: Boolean = statType == PlayerStatType.GOALS
}
