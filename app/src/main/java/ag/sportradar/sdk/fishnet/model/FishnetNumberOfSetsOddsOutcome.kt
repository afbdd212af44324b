/*
 * Holds prices keyed by set count plus a map of bookmaker ids; only the price map decides
 * equality.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.NumberOfSetsOddsOutcome

class FishnetNumberOfSetsOddsOutcome internal constructor(
    override val sets: Map<Int, @JvmSuppressWildcards Float>
) : NumberOfSetsOddsOutcome, FishnetOddsOutcome() {
    override var setsBookmakerIds: Map<Int, @JvmSuppressWildcards Long> = emptyMap()

    /**
     * Bookmaker ids are ignored here. The one-element array hash below works out to 31 plus the
     * map's own hash.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is FishnetNumberOfSetsOddsOutcome && sets == other.sets

    /**
     * Hash uses only the sets map, matching equality.
     */
    override fun hashCode(): Int = listOf(sets).toTypedArray().contentHashCode()
}
