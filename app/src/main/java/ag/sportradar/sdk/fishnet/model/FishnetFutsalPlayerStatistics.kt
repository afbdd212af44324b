/*
 * Wraps one player statistic and adds futsal card flags, each set once at construction by
 * comparing the given stat type with one card type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerStatistics

open class FishnetFutsalPlayerStatistics(
    statKey: String, statType: PlayerStatType,
    statisticsValue: StatisticsValue<out Any>
) :
    FishnetPlayerStatistics(statKey, statType, statisticsValue),
    FutsalPlayerStatistics {
    /**
     * At most one of these three flags is true per instance; any non-card stat type leaves all of
     * them false.
     */
    override val isYellowCards = statType == PlayerStatType.YELLOW_CARDS
    override val isYellowRedCards = statType == PlayerStatType.YELLOW_RED_CARDS
    override val isRedCards = statType == PlayerStatType.RED_CARDS
}
