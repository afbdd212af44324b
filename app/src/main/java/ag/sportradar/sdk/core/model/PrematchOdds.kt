package ag.sportradar.sdk.core.model

/**
 * Interface for all prematch odds.
 */
interface PrematchOdds<out T : OddsOutcome> : SportRadarModel {
    /** Indicator if prematch odds is active */
    val active: Boolean
    /** Outcomes */
    val outcomes: T?
    /** String representation of market type. */
    val marketType: String
}
