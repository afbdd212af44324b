package ag.sportradar.sdk.core.model

/**
 * Interface for odds outcome with handicap.
 */
interface HandicapOddsOutcome : OddsOutcome {
    /** Score */
    val score: String
    /** Home odds */
    val home: Float
    /** Draw odds */
    val draw: Float
    /** Away odds */
    val away: Float
}
