package ag.sportradar.sdk.core.model

/**
 * Interface for ThreeWay odds outcome.
 */
interface ThreeWayOddsOutcome : OddsOutcome {
    /** Home odds */
    val home: Float
    /** Draw odds */
    val draw: Float
    /** Away odds */
    val away: Float
}
