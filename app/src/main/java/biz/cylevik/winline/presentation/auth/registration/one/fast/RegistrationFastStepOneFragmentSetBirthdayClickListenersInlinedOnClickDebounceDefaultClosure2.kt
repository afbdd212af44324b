/*
 * Debounced birthday tap that forwards straight to the presenter's processBirthdayClick and leaves
 * field focus untouched.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

class RegistrationFastStepOneFragmentSetBirthdayClickListenersInlinedOnClickDebounceDefaultClosure2(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * It is false from a tap until delayMs later, and taps during that time do nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.processBirthdayClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
