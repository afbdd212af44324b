/*
 * Open base for bet errors that overrides type and can attach the affected bet.
 */
package biz.cylevik.winline.data.network.responses

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

open class SendBetException(
    override val type: Int,
    open val bet: BetInCouponViewModel? = null
) : ApiException(type)
