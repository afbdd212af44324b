package ag.sportradar.sdk.core.model

/**
 * Interface for all prematch odds.
 */
interface PrematchOdds<out T : OddsOutcome> : SportRadarModel {
    /** Indicator if prematch odds is active */
    val active: Boolean
    /** Outcomes */
    fun getOutcomes(): T?
    /** String representation of market type. */
    fun getMarketType(): String
}
