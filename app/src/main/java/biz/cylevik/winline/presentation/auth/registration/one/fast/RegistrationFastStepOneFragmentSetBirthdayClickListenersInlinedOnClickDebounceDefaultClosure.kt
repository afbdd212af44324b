/*
 * Debounced birthday tap. It drops focus from the three input fields before asking the presenter
 * to process the tap.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

class RegistrationFastStepOneFragmentSetBirthdayClickListenersInlinedOnClickDebounceDefaultClosure(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * Set to false on a tap, then back to true delayMs later, so repeated taps in between are
     * ignored.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            fragment.binding.vgPhoneNumberField.clearFocus()
            fragment.binding.vgPasswordField.clearFocus()
            fragment.binding.vgPromoCodeField.clearFocus()

            fragment.presenter.processBirthdayClick()
            // The reset runs on the view's message queue after delayMs.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
