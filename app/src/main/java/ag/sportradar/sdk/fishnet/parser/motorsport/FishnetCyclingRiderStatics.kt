/*
 * Wraps one cycling rider statistic value together with the type, name and unit taken from its
 * CyclingStatMappedType. The eight boolean flags are computed once at construction by comparing
 * statType with each type. The is-methods return these flags, so callers can test which statistic
 * they hold.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingStatType

class FishnetCyclingRiderStatics(
    mappedType: CyclingStatMappedType,
    statisticsValue: StatisticsValue<*>
) : CyclingRiderStatistics {
    /**
     * The value is stored as StatisticsValue<Any> to satisfy the interface.
     */
    override val statisticsValue: StatisticsValue<Any> = statisticsValue
    override val statType: CyclingStatType = mappedType.type
    override val name: String = mappedType.statName
    override val valueUnit: ValueUnit = mappedType.valueUnit
    /**
     * Each mapped entry has a distinct type, so exactly one of these eight flags is true for any
     * instance.
     */
    private val isSprint = statType == CyclingStatType.Sprint
    private val isSprintRanking = statType == CyclingStatType.SprintRanking
    private val isClimber = statType == CyclingStatType.Climber
    private val isClimberRanking = statType == CyclingStatType.ClimberRanking
    private val isTime = statType == CyclingStatType.Time
    private val isTimeRanking = statType == CyclingStatType.TimeRanking
    private val isYoungRider = statType == CyclingStatType.YoungRider
    private val isYoungRiderRanking = statType == CyclingStatType.YoungRiderRanking

    override fun isClimber(): Boolean = isClimber

    override fun isClimberRanking(): Boolean = isClimberRanking

    override fun isSprint(): Boolean = isSprint

    override fun isSprintRanking(): Boolean = isSprintRanking

    override fun isTime(): Boolean = isTime

    override fun isTimeRanking(): Boolean = isTimeRanking

    override fun isYoungRider(): Boolean = isYoungRider

    override fun isYoungRiderRanking(): Boolean = isYoungRiderRanking

    /**
     * Prints the display name and then the value, for example "Sprint: " followed by the value's
     * own string form.
     */
    override fun toString(): String = "$name: $statisticsValue"
}
