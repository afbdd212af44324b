package ag.sportradar.sdk.core.model

/**
 * Interface for odds outcome with handicap.
 */
interface HandicapOddsOutcome : OddsOutcome {
    /** Score */
    fun getScore(): String
    /** Home odds */
    fun getHome(): Float
    /** Draw odds */
    fun getDraw(): Float
    /** Away odds */
    fun getAway(): Float
}
