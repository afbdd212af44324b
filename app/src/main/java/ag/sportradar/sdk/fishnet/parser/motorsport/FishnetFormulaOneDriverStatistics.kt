/*
 * Formula One driver statistic built on the shared motorsport driver base, adding flags for
 * race-specific statistic types. Each flag is fixed at construction by comparing the inherited
 * statType with one MotorsportStatType. The base class lets setters change its races, points,
 * position and victories flags, but these flags have no setters, so they never change once the
 * object is built.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatType
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics

class FishnetFormulaOneDriverStatistics(
    mappedType: MotorsportStatMappedType,
    statisticsValue: StatisticsValue<*>
) : FishnetMotorsportDriverStatistics(mappedType, statisticsValue), FormulaOneDriverStatistics {
    /**
     * statType is assigned in the base constructor, which runs before these initializers, so it is
     * already set when the comparisons are made.
     */
    private val isFastestLapTime = statType == MotorsportStatType.FastestLapTime
    private val isLaps = statType == MotorsportStatType.Laps
    private val isCarNumber = statType == MotorsportStatType.CarNumber
    private val isStatus = statType == MotorsportStatType.Status
    private val isRacesWithPoints = statType == MotorsportStatType.RacesWithPoints
    private val isPolePositions = statType == MotorsportStatType.PolePositions
    private val isPodiums = statType == MotorsportStatType.Podiums
    private val isFastestLaps = statType == MotorsportStatType.FastestLaps
    private val isVictoryPoleAndFastestLap = statType == MotorsportStatType.VictoryPoleAndFastestLap
    private val isPitStopCount = statType == MotorsportStatType.PitStopCount
    private val isGrid = statType == MotorsportStatType.Grid

    /**
     * Car number is the one flag that differs from the motorbike driver class, which checks
     * BikeNumber instead.
     */
    override fun isCarNumber(): Boolean = isCarNumber

    override fun isFastestLapTime(): Boolean = isFastestLapTime

    override fun isFastestLaps(): Boolean = isFastestLaps

    override fun isGrid(): Boolean = isGrid

    override fun isLaps(): Boolean = isLaps

    override fun isPitStopCount(): Boolean = isPitStopCount

    override fun isPodiums(): Boolean = isPodiums

    override fun isPolePositions(): Boolean = isPolePositions

    override fun isRacesWithPoints(): Boolean = isRacesWithPoints

    override fun isStatus(): Boolean = isStatus

    override fun isVictoryPoleAndFastestLap(): Boolean = isVictoryPoleAndFastestLap
}
