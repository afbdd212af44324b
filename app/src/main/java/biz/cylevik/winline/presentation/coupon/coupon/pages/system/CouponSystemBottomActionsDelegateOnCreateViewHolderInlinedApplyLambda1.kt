/*
 * Debounced click listener that forwards a make-bet click to the delegate's callback, then ignores
 * further clicks until delayMs later, when a task posted on the view resets notClicked.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View

class CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda1(
    private val delayMs: Long,
    private val delegate: CouponSystemBottomActionsDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    internal var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.onMakeBetClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
