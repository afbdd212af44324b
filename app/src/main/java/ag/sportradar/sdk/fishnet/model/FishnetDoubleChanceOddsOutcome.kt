/*
 * Double chance prices for home win or draw, away win or draw, and home or away win, with one
 * bookmaker id per price set after construction. Equality ignores those ids: two outcomes match
 * when all three prices are equal.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.DoubleChanceOddsOutcome

class FishnetDoubleChanceOddsOutcome(
    override val homeWinOrDraw: Float,
    override val awayWinOrDraw: Float,
    override val homeOrAwayWin: Float,
) : FishnetOddsOutcome(), DoubleChanceOddsOutcome {

    /**
     * Null until assigned; this field and the other two ids take no part in equals or hashCode.
     */
    override var homeWinOrDrawBookmakerId: Long? = null
    override var awayWinOrDrawBookmakerId: Long? = null
    override var homeOrAwayWinBookmakerId: Long? = null

    override fun equals(other: Any?): Boolean {
        if ((other != null) && (other is FishnetDoubleChanceOddsOutcome)) {
            if (this.homeWinOrDraw == other.homeWinOrDraw &&
                this.awayWinOrDraw == other.awayWinOrDraw &&
                this.homeOrAwayWin == other.homeOrAwayWin
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Hashes the three prices that equals compares.
     */
    override fun hashCode(): Int {
        return arrayOf(
            homeWinOrDraw,
            awayWinOrDraw,
            homeOrAwayWin
        ).contentHashCode()
    }
}
