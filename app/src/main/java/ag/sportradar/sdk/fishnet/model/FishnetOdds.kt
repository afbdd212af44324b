/*
 * Base for each market's odds, holding a mutable id, market type, active flag and bookmaker, while
 * subclasses supply typed outcomes. Equality compares all of these and accepts bookmakers that are
 * either data-equal or ==. isDataEqualTo reuses that equality.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Bookmaker
import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.model.StateComparable

abstract class FishnetOdds<T : OddsOutcome> : Odds<T> {
    /**
     * Must be assigned before equals, hashCode or isDataEqualTo run, since reading an unset
     * lateinit throws.
     */
    override lateinit var marketType: String
    override var id: Long = -1
    override var active: Boolean = false
    override var bookmaker: Bookmaker? = null

    override fun equals(other: Any?): Boolean =
        (other is FishnetOdds<*> && id == other.id && marketType == other.marketType && active == other.active &&
            ((other.bookmaker?.let { bookmaker?.isDataEqualTo(it) } == true ||
                bookmaker == other.bookmaker) &&
                ((outcomes != null && outcomes == other.outcomes) ||
                    outcomes == other.outcomes)))

    override fun hashCode(): Int =
        listOf(id, marketType, active, bookmaker, outcomes).toTypedArray().contentHashCode()

    override fun isDataEqualTo(other: StateComparable): Boolean = this == other
}
