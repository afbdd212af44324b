/*
 * Named motorbike race statistic: valueUnit is fixed to Count whatever the value holds, and
 * toString prints the name followed by the value.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStatistics

class FishnetMotorbikesRaceStatistics(
    override val name: String,
    statisticsValue: StatisticsValue<*>
) : MotorbikesRaceStatistics {
    override val statisticsValue: StatisticsValue<Any> = statisticsValue
    override val valueUnit: ValueUnit = ValueUnit.Count

    override fun toString(): String = "$name: $statisticsValue"
}
