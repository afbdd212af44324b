/*
 * Wraps one player statistic and exposes darts flags that tell which kind of stat it is. Each flag
 * compares statType once, at construction. For any single type at most one flag is true, and none
 * is true for types outside these seven.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.darts.DartsPlayerStatistics

open class FishnetDartsPlayerStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<*>) : FishnetPlayerStatistics(statKey, statType, statisticsValue), DartsPlayerStatistics {
    /**
     * Example: statType HIGHEST_CHECKOUT makes only isHighestCheckout true. The value itself goes
     * to the base class.
     */
    override val is180Thrown: Boolean = statType == PlayerStatType.THROWN_180
    override val is140PlusThrown: Boolean = statType == PlayerStatType.THROWN_140_PLUS
    override val is100PlusThrown: Boolean = statType == PlayerStatType.THROWN_100_PLUS
    override val isHighestCheckout: Boolean = statType == PlayerStatType.HIGHEST_CHECKOUT
    override val isCheckouts100Plus: Boolean = statType == PlayerStatType.CHECKOUTS_100_PLUS
    override val isCheckoutsPercentage: Boolean = statType == PlayerStatType.CHECKOUTS_PERCENTAGE
    override val isAllDartsAverage: Boolean = statType == PlayerStatType.ALL_DARTS_AVERAGE
}
