/*
 * Turns a generic motorsport driver statistic into the NASCAR statistics interface by exposing one
 * boolean flag per stat category. Each flag compares the inherited statType with a fixed
 * MotorsportStatType constant.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatType
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics

internal class FishnetNascarDriverStatistics(mappedType: MotorsportStatMappedType, statisticsValue: StatisticsValue<*>) :
    NascarDriverStatistics, FishnetMotorsportDriverStatistics(mappedType, statisticsValue) {

    /**
     * These initializers run after the superclass constructor, so statType is already set. Each
     * flag is computed once at construction and only reflects the stat types listed here.
     */
    override val isBonusPoints: Boolean = statType == MotorsportStatType.BonusPoints
    override val isLaps: Boolean = statType == MotorsportStatType.Laps
    override val isGrid: Boolean = statType == MotorsportStatType.Grid
    override val isLapsLed: Boolean = statType == MotorsportStatType.LapsLed
    override val isGap: Boolean = statType == MotorsportStatType.Gap
    override val isStatus: Boolean = statType == MotorsportStatType.Status
    override val isTop5: Boolean = statType == MotorsportStatType.Top5
    override val isTop10: Boolean = statType == MotorsportStatType.Top10

}
