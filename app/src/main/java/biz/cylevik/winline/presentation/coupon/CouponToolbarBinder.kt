package biz.cylevik.winline.presentation.coupon

/**
 * Contract for a component that refreshes the coupon toolbar when asked.
 */
interface CouponToolbarBinder {

    fun updateToolbar()
}
