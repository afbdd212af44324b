/*
 * Bet-sending error that holds a minimum sum and passes -3 and the optional bet to
 * SendBetException.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class BettingSumLessThenMin(val minSum: Double, override val bet: BetInCouponViewModel? = null) :
    SendBetException(-3, bet) {

}
