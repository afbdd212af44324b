/*
 * Hides the keyboard from the holder's sum field when an editor action arrives with an Enter key
 * event.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.KeyEvent
import android.widget.TextView
import biz.cylevik.base.extension.hideKeyboard

internal class CouponSystemBottomActionsDelegateOnCreateViewHolderClosure1x8(
    private val holder: CouponSystemBottomActionsDelegate.Holder
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // With a null event or any other key code the listener returns false and leaves the action
        // unconsumed; true marks the Enter press as handled.
        return if (event?.keyCode != KeyEvent.KEYCODE_ENTER) false else run {
            holder.etSum.hideKeyboard()
            true
        }
    }
}
