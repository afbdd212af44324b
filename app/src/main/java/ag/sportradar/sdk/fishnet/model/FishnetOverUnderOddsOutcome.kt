/*
 * Pairs a line total with over and under prices, plus optional bookmaker ids for each side.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderOddsOutcome

class FishnetOverUnderOddsOutcome internal constructor(
    override val total: Float,
    override val over: Float,
    override val under: Float
) : OverUnderOddsOutcome, FishnetOddsOutcome() {
    override var overBookmakerId: Long? = null
    override var underBookmakerId: Long? = null

    /**
     * Bookmaker ids are ignored, so an outcome with total 2.5, over 1.8 and under 2.0 equals
     * another with those values even when their bookmaker ids differ.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is FishnetOverUnderOddsOutcome &&
            total == other.total && over == other.over && under == other.under

    /**
     * Hash uses total, over and under only, matching equals.
     */
    override fun hashCode(): Int = listOf(total, over, under).toTypedArray().contentHashCode()
}
