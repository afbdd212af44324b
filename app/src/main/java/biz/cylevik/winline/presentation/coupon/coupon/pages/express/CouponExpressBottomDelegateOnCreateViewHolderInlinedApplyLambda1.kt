/*
 * Make-bet click listener with a debounce: after one click, further clicks are ignored until
 * delayMs later, when a posted runnable re-arms it.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

class CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda1(
    val delayMs: Long,
    private val delegate: CouponExpressBottomDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.onMakeBetClick()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
