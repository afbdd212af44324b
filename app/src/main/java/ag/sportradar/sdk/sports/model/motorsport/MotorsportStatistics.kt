package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.EnumStatistics

/**
 * Motorsport statistics
 */
interface MotorsportStatistics : EnumStatistics<MotorsportStatType> {

    /**
     * @return Type of statistics
     */
    @Deprecated("type is deprecated", ReplaceWith("statType"))
    override val type: MotorsportStatType

    /**
     * @return true if statType is a position
     */
    fun isPosition(): Boolean

    /**
     * @return true if statType is a point
     */
    fun isPoints(): Boolean

    /**
     * @return true if statType is a victory
     */
    fun isVictories(): Boolean
}
