package biz.cylevik.winline.presentation.profile.payment

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

/**
 * Hides the keyboard when the view loses focus.
 */
object ProfilePaymentFragmentSetupListenersClosure2 : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only focus loss hides the keyboard; gaining focus leaves it alone.
        if (!hasFocus)
            v?.let { v.hideKeyboard() }
    }
}
