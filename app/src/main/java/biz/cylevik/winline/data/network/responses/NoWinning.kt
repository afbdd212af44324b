/*
 * Bet-sending error fixed to NO_WINNING (-10), mapped by getTextResId to its own message.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class NoWinning(
    override val bet: BetInCouponViewModel? = null
) : SendBetException(NO_WINNING, bet)
