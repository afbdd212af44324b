/*
 * Debounced listener that marks the maximum sum as shown on the delegate and then calls
 * showMaxSum(true) on the holder.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

class CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda4(
    val delayMs: Long,
    val holder: CouponExpressBottomDelegate.Holder,
    val delegate: CouponExpressBottomDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            delegate.isMaxSumShow = true
            holder.showMaxSum(true)
            // Only re-arming is delayed; the state change above takes effect at once.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
