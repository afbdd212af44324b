/*
 * Bet-sending error fixed to NOT_ENOUGH_MONEY (-1), so its message is the need-money text.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class ExcludeOrdinarFromBetList(
    override val bet: BetInCouponViewModel? = null
) : SendBetException(NOT_ENOUGH_MONEY, bet)
