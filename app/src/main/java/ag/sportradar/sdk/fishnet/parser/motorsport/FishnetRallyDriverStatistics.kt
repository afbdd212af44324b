/*
 * Wraps a generic motorsport driver statistic for rally and adds one flag that is true only when
 * the inherited stat type is Gap.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatType
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics

internal class FishnetRallyDriverStatistics(
        mappedType: MotorsportStatMappedType,
        statisticsValue: StatisticsValue<*>
) : RallyDriverStatistics, FishnetMotorsportDriverStatistics(mappedType, statisticsValue) {

    override val isGap: Boolean = statType == MotorsportStatType.Gap
}
