/*
 * Clear-bet click listener that forwards one click to the delegate's callback and drops any
 * further clicks until delayMs has elapsed on the view's handler.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

class CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda3(
    val delayMs: Long,
    private val delegate: CouponExpressBottomDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.onClearBetClick()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
