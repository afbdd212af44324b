/*
 * Hides the keyboard from the holder's sum field whenever the observed view loses focus; gaining
 * focus does nothing.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

internal class CouponSystemBottomActionsDelegateOnCreateViewHolderClosure1x7(
    private val holder: CouponSystemBottomActionsDelegate.Holder
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            holder.etSum.hideKeyboard(false)
        }
    }
}
