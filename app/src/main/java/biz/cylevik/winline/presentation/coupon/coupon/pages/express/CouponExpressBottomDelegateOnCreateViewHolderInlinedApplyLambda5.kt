/*
 * Watches the sum input, storing each edited text in the delegate's inputSum and redisplaying it
 * through showSum with false.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.text.Editable
import android.text.TextWatcher

class CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda5(
    private val holder: CouponExpressBottomDelegate.Holder,
    private val delegate: CouponExpressBottomDelegate
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        delegate.inputSum = s.toString()
        // It passes the freshly stored inputSum, so delegate and holder see the same value.
        holder.showSum(delegate.inputSum, false)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
