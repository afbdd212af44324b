/*
 * Boolean callback that passes its flag straight to the fragment's switchApplyKoefCallback.
 */
package biz.cylevik.winline.presentation.coupon

internal class CouponFragmentKoefCallback(
    private val fragment: CouponFragment
) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        fragment.switchApplyKoefCallback(isEnabled)
    }
}
