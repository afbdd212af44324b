/*
 * Bet-sending error fixed to type -9, so getTextResId yields the need-money message; bet is
 * optional.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class BettingSumMoreThanBalanceButLessThenMax(
    override val bet: BetInCouponViewModel? = null
) : SendBetException(BETTING_SUM_MORE_THAN_BALANCE_BUT_LESS_THAN_MAX, bet)
