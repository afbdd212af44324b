package ag.sportradar.sdk.core.model

/**
 * Interface for ThreeWay odds outcome.
 */
interface ThreeWayOddsOutcome : OddsOutcome {
    /** Home odds */
    fun getHome(): Float
    /** Draw odds */
    fun getDraw(): Float
    /** Away odds */
    fun getAway(): Float
}
