/*
 * Extends the home/away odds with a set number and a games list, and adds both to equality and
 * hashing alongside the three prices. Games compare by List content, so lists with the same
 * elements in the same order match. Bookmaker ids stay out.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HomeAwaySetGamesOddsOddsOutcome

class FishnetHomeAwaySetGamesOddsOddsOutcome(
    override val set: Int,
    override val games: List<Int>,
    override val home: Float,
    override val away: Float,
    override val draw: Float? = null
) :
    FishnetHomeAwayOddsOutcome(home, away, draw), HomeAwaySetGamesOddsOddsOutcome {
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other !is FishnetHomeAwaySetGamesOddsOddsOutcome) {
            false
        } else {
            set == other.set && games == other.games && home == other.home && away == other.away && draw == other.draw
        }
    }

    override fun hashCode(): Int {
        return listOf(set, games, home, away, draw).toTypedArray().contentHashCode()
    }
}
