/*
 * Debounced click listener that marks the maximum sum as shown on the delegate and shows it in the
 * holder, ignoring repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View

class CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda4(
    private val delayMs: Long,
    private val holder: CouponSystemBottomActionsDelegate.Holder,
    private val delegate: CouponSystemBottomActionsDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    internal var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // This listener only ever sets isMaxSumShow to true; nothing here sets it back to
            // false.
            delegate.isMaxSumShow = true
            holder.showMaxSum(true)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
