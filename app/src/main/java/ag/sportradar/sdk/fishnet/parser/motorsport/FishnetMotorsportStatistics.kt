/*
 * Shared base for motorsport statistics that copies type, name and unit from a
 * MotorsportStatMappedType and holds the value. Position, points and victories start from a
 * comparison with statType, but their setters can overwrite them. Their is-methods therefore
 * report the last value set, not necessarily the mapped type.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics

abstract class FishnetMotorsportStatistics(
    mappedType: MotorsportStatMappedType,
    statisticsValue: StatisticsValue<*>
) : MotorsportStatistics {
    override val statisticsValue: StatisticsValue<Any> = statisticsValue

    override val statType: MotorsportStatType = mappedType.type
    /**
     * type and statType always hold the same value.
     */
    override val type: MotorsportStatType = statType
    override val name: String = mappedType.statName
    override val valueUnit: ValueUnit = mappedType.valueUnit

    private var isPosition = statType == MotorsportStatType.Position
    private var isPoints = statType == MotorsportStatType.Points
    private var isVictories = statType == MotorsportStatType.Victories

    override fun isPoints(): Boolean = isPoints

    override fun isPosition(): Boolean = isPosition

    override fun isVictories(): Boolean = isVictories

    fun setPoints(isPoints: Boolean) {
        this.isPoints = isPoints
    }

    fun setPosition(isPosition: Boolean) {
        this.isPosition = isPosition
    }

    fun setVictories(isVictories: Boolean) {
        this.isVictories = isVictories
    }

    /**
     * Uses the same format as the other statistic classes: display name, a colon, then the value.
     */
    override fun toString(): String = "$name: $statisticsValue"
}
