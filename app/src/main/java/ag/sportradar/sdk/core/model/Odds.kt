/*
 * Odds from one bookmaker for a market type with typed outcomes, plus a null-safe emptiness check
 * for an odds comparison.
 */
package ag.sportradar.sdk.core.model

interface Odds<T : OddsOutcome> : SportRadarModel, StateComparable {

    val active: Boolean

    val bookmaker: Bookmaker?

    val marketType: String

    val outcomes: T?
}

/**
 * Returns true for a null comparison, or when availableOdds, bestOdds and averageOdds are all null
 * or empty; one non-empty list makes it false.
 */
fun OddsComparison?.isNullOrEmpty(): Boolean {
    if (this == null) {
        return true
    }
    return availableOdds.isNullOrEmpty() && bestOdds.isNullOrEmpty() && averageOdds.isNullOrEmpty()
}
