/*
 * Debounced click listener that asks the delegate's callback to clear the bet; after one click,
 * further clicks do nothing until delayMs later, when a task posted on the view re-enables it.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View

class CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda3(
    private val delayMs: Long,
    private val delegate: CouponSystemBottomActionsDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    internal var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.onClearBetClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
