/*
 * Closes the SNILS info dialog held by the fragment, with the same delayMs debounce as the other
 * tap handlers.
 */
package biz.cylevik.winline.presentation.auth.registration.passport

import android.view.View

class RegistrationInputPassportFragmentShowSnilsInfoDialogLambdaInlinedOnClickDebounceDefaultClosure13x1(
        private val delayMs: Long,
        private val fragment: RegistrationInputPassportFragment,
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.snilsInfoDialog?.dismiss()
            // Clearing the field lets later code see that no dialog is open.
            fragment.snilsInfoDialog = null
            view.postDelayed({ notClicked = true }, delayMs) //debounce
        }
    }
}
