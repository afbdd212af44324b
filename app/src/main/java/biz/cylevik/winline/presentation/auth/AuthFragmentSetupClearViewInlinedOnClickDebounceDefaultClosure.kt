/*
 * Debounced click handler for a clear button: it sets the given input layout's text to null and
 * hides the clicked view, then accepts clicks again after delayMs.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout

class AuthFragmentSetupClearViewInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val editText: AbsRegTextInputLayout<*>
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            editText.text = null
            // Unlike the fragment-bound handlers, this one has no isClicksAvailable gate.
            view.visibility = View.GONE
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
