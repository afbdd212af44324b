package biz.cylevik.winline.presentation.coupon

import biz.cylevik.winline.domain.coupon.models.BetType

/**
 * Holds process-wide mutable values for repeating a bet. They start at zero, false or null, and
 * any caller may overwrite them.
 */
object RepeatCouponHelper {
    // Сумма ставки для повторения
    var sumToRepeat = 0

    var betType: BetType? = null

    var eventId: Int = 0

    var isNeedShowCustomVariantsCount: Boolean = false

    var eventsCountInSystem: Int = 0
}
