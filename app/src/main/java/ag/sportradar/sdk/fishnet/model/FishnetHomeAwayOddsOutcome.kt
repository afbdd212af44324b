/*
 * Holds home/away odds with an optional draw price and a mutable bookmaker id per side. Equality
 * and hashing look only at the three prices, so outcomes that differ just in bookmaker ids are
 * equal.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayOddsOutcome

open class FishnetHomeAwayOddsOutcome(
    override val home: Float,
    override val away: Float,
    override val draw: Float? = null
) :
    FishnetOddsOutcome(), HomeAwayOddsOutcome {

    override var homeBookmakerId: Long? = null
    override var awayBookmakerId: Long? = null
    override var drawBookmakerId: Long? = null

    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other !is FishnetHomeAwayOddsOutcome) {
            false
        } else {
            home == other.home && away == other.away && draw == other.draw
        }
    }

    override fun hashCode(): Int {
        // A null draw adds zero to the content hash.
        return listOf(home, away, draw).toTypedArray().contentHashCode()
    }
}
