/*
 * Debounced register tap. It starts registration, then sends the registration analytics.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

class RegistrationFastStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure4(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * It is false from a tap until delayMs later, which blocks duplicate registration requests.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.proceedRegisterClick()
            fragment.sendRegisterAnalytics()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
