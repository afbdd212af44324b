/*
 * Shared base for driver statistics, adding races and time flags to the general motorsport flags.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatType

abstract class FishnetMotorsportDriverStatistics(
    mappedType: MotorsportStatMappedType,
    statisticsValue: StatisticsValue<*>
) : FishnetMotorsportStatistics(mappedType, statisticsValue), MotorsportDriverStatistics {

    /**
     * This is a var so that setRaces can override the value derived from statType. isTime has no
     * setter and stays fixed.
     */
    private var isRaces = statType == MotorsportStatType.Races
    private val isTime = statType == MotorsportStatType.Time

    override fun isRaces(): Boolean = isRaces

    override fun isTime(): Boolean = isTime

    fun setRaces(isRaces: Boolean) {
        this.isRaces = isRaces
    }
}
