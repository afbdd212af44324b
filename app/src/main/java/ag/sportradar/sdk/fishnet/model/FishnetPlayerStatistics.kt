/*
 * Wraps one player statistic as its key, type and value, and derives the value unit and the type
 * flags from them on first access.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

open class FishnetPlayerStatistics(
    statKey: String,
    override val statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) : PlayerStatistics {

    override val name: String = statKey
    override val statisticsValue: StatisticsValue<Any> = statisticsValue

    /**
     * Lazy, so the overridable resolveValueUnit runs on first read rather than during
     * construction, letting a subclass override take effect.
     */
    override val valueUnit: ValueUnit by lazy { resolveValueUnit() }

    /**
     * Each flag matches exactly one stat type; a LAST_EVENT stat leaves all four false.
     */
    override val isActive: Boolean by lazy { statType == PlayerStatType.ACTIVE }
    override val isStarted: Boolean by lazy { statType == PlayerStatType.STARTED }
    override val isNumberOfPlayedMatches: Boolean by lazy { statType == PlayerStatType.NUMBER_OF_PLAYED_MATCHES }
    override val isMinutesPlayed: Boolean by lazy { statType == PlayerStatType.MINUTES_PLAYED }

    /**
     * The stat type is checked before the value's class: a LAST_EVENT stat is a Date even if its
     * value is an IntStatisticsValue. Otherwise an int value gives Count, a double gives Factor
     * and anything else Other.
     */
    protected open fun resolveValueUnit(): ValueUnit = when (statType) {
        PlayerStatType.LAST_EVENT -> ValueUnit.Date
        else -> when (statisticsValue) {
            is IntStatisticsValue -> ValueUnit.Count
            is DoubleStatisticsValue -> ValueUnit.Factor
            else -> ValueUnit.Other
        }
    }

    override fun toString() =
        "$name: $statisticsValue"
}
