/*
 * Debounced clear button for one registration input. It empties that input and hides the button.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout

class RegistrationFastStepOneFragmentSetupClearViewInlinedOnClickDebounceDefaultClosure(
        private val delayMs: Long,
        private val editText: AbsRegTextInputLayout<*>
) : View.OnClickListener {

    /**
     * It is false from a tap until delayMs later.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Setting null empties the field.
            editText.text = null
            view.visibility = View.GONE
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
