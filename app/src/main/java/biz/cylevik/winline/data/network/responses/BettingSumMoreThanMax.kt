/*
 * Bet-sending error that holds a maximum sum and passes -2 and the optional bet to
 * SendBetException.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class BettingSumMoreThanMax(val maxSum: Double, override val bet: BetInCouponViewModel? = null) :
    SendBetException(-2, bet) {
}
