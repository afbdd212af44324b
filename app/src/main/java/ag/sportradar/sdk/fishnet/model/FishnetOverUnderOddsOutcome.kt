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
     * Equality uses total, over and under only; the id and the two bookmaker ids are ignored.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is FishnetOverUnderOddsOutcome &&
            total == other.total && over == other.over && under == other.under

    /**
     * Hash includes id, so equal outcomes with different ids may hash differently.
     */
    override fun hashCode(): Int = listOf(id, total, over, under).toTypedArray().contentHashCode()
}
