package ag.sportradar.sdk.core.model

/**
 * Interface for TwoWay odds outcome.
 */
interface TwoWayOddsOutcome : OddsOutcome {
    /** Home odds */
    fun getHome(): Float
    /** Away odds */
    fun getAway(): Float
}
