/*
 * Extends the home/away odds with an extra string that equality and hashing compare alongside
 * home, away and draw. The inherited bookmaker ids are still ignored, so setting them after
 * construction leaves the hash unchanged.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome

class FishnetHomeAwayStringOddsOutcome(
    override val extra: String,
    override val home: Float,
    override val away: Float,
    override val draw: Float? = null
) :
    FishnetHomeAwayOddsOutcome(home, away, draw), HomeAwayStringOddsOutcome {
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other !is FishnetHomeAwayStringOddsOutcome) {
            false
        } else {
            home == other.home && away == other.away && draw == other.draw && extra == other.extra
        }
    }

    override fun hashCode(): Int {
        return listOf(extra, home, away, draw).toTypedArray().contentHashCode()
    }
}
