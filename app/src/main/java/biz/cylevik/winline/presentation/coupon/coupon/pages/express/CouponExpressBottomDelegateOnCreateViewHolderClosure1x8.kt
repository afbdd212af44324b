/*
 * Editor-action listener for the sum field that hides the keyboard when an Enter key event
 * arrives.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.KeyEvent
import android.widget.TextView
import biz.cylevik.base.extension.hideKeyboard

internal class CouponExpressBottomDelegateOnCreateViewHolderClosure1x8(private val holder: CouponExpressBottomDelegate.Holder) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // IME actions delivered without a key event leave event null and fall through to false.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            holder.etSum.hideKeyboard()
            return true
        }
        return false
    }
}
