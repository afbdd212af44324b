/*
 * Home/away odds outcome with numeric prices, an optional draw and an extra number, compared by
 * value.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwayNumberOddsOutcome

class FishnetHomeAwayNumberOddsOutcome(
    override val extra: Float,
    override val home: Float,
    override val away: Float,
    override val draw: Float? = null
) : FishnetHomeAwayOddsOutcome(home, away, draw), HomeAwayNumberOddsOutcome {

    /**
     * Equal only to another instance of this class whose four fields all match, and a null draw
     * matches only a null draw.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FishnetHomeAwayNumberOddsOutcome) {
            return home == other.home
                    && away == other.away
                    && draw == other.draw
                    && extra == other.extra
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals compares, so outcomes with extra 1.5, home 1.9, away
        // 2.1 and draw null hash alike.
        return listOf(extra, home, away, draw).toTypedArray().contentHashCode()
    }
}
