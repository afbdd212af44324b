/*
 * Debounced confirm-changes listener: it clears isNeedConfirm, calls showMakeBet(false) and
 * notifies the callback, then ignores clicks for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

class CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda2(
    val delayMs: Long,
    private val holder: CouponExpressBottomDelegate.Holder,
    private val delegate: CouponExpressBottomDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The flag is cleared before the callback, so the callback sees it false.
            delegate.isNeedConfirm = false
            holder.showMakeBet(false)
            delegate.callback.onConfirmChangesClick()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
