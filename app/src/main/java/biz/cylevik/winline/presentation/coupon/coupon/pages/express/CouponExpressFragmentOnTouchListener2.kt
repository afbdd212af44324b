/*
 * A function object whose invocation does nothing.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

internal object CouponExpressFragmentOnTouchListener2 : () -> Unit {
    override fun invoke() {
    }
}
