/*
 * Holds the tour id, bet id and selected events of one X5 bet.
 */
package biz.cylevik.winline.domain.x5

class X5Bet (
        val tourId: Int,
        val betId: Int,
        val userOddsSelection: List<X5Tour.UserSelectedEvents>
)
