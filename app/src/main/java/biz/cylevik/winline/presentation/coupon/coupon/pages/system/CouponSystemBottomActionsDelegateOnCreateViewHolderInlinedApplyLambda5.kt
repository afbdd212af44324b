/*
 * Watches the sum field: each edit is stored on the delegate and echoed through showSum, and a
 * recalculation of the possible winning sum is requested only once typing pauses for 300 ms.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

class CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda5(
    private val holder: CouponSystemBottomActionsDelegate.Holder,
    private val sumInputHandler: Handler,
    private val delegate: CouponSystemBottomActionsDelegate,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        if (holder.etSum != null) {
            delegate.inputSum = s.toString()
            holder.showSum(delegate.inputSum, false)

            // Dropping every pending message on this handler restarts the wait, so typing "1",
            // "10", "100" within 300 ms triggers one recalculation; any other messages posted to
            // sumInputHandler are dropped too.
            sumInputHandler.removeCallbacksAndMessages(null)
            sumInputHandler.postDelayed({
                delegate.callback.onNeedRecalculatePossibleWinningSum()
            }, 300)
        }
    }
}
