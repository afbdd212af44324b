/*
 * Debounced click listener for confirming changes: it clears the delegate's confirm flag, calls
 * showMakeBet(false) on the holder, notifies the callback and ignores repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View

class CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda2(
    private val delayMs: Long,
    private val holder: CouponSystemBottomActionsDelegate.Holder,
    private val delegate: CouponSystemBottomActionsDelegate,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    internal var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The flag is reset before the callback runs, so the callback already sees
            // isNeedConfirm as false.
            delegate.isNeedConfirm = false
            holder.showMakeBet(false)
            delegate.callback.onConfirmChangesClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
