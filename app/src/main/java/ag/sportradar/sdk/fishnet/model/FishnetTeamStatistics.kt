/*
 * Wraps one named team statistic value and works out its unit and match stat type lazily, from the
 * key and the runtime type of the value.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics
import ag.sportradar.sdk.fishnet.mapping.StatisticsMapping

open class FishnetTeamStatistics(
    private val statKey: String,
    override val statisticsValue: StatisticsValue<Any>
): TeamStatistics {
    override val valueUnit: ValueUnit by lazy { resolveValueUnit() }
    override val statType: MatchStatType by lazy { StatisticsMapping.parseStatType(statKey) }
    override val name = statKey

    protected open fun resolveValueUnit(): ValueUnit {
        // The key "lastevent" always gives Date. Other keys follow the value type: an
        // IntStatisticsValue gives Count, a DoubleStatisticsValue gives Factor and anything else
        // gives Other. Subclasses may override this.
        return when (statKey) {
            "lastevent" -> ValueUnit.Date
            else -> when (statisticsValue) {
                is IntStatisticsValue -> ValueUnit.Count
                is DoubleStatisticsValue -> ValueUnit.Factor
                else -> ValueUnit.Other
            }
        }
    }

    override fun toString(): String {
        return "$name: $statisticsValue"
    }
}
