/*
 * Singleton () -> Unit whose invoke has an empty body.
 */
package biz.cylevik.winline.presentation.coupon

internal object CouponFragmentRemoveItemsClosure : () -> Unit {

    // No-op callback
    override fun invoke() {
    }
}
