/*
 * Focus listener that calls hideKeyboard(false) on the holder's sum field when the watched view
 * loses focus; gaining focus does nothing.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

internal class CouponExpressBottomDelegateOnCreateViewHolderClosure1x7(private val holder: CouponExpressBottomDelegate.Holder) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            holder.etSum.hideKeyboard(false)
        }
    }
}
