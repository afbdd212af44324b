package ag.sportradar.sdk.core.model

/**
 * Interface for TwoWay odds outcome.
 */
interface TwoWayOddsOutcome : OddsOutcome {
    /** Home odds */
    val home: Float
    /** Away odds */
    val away: Float
}
