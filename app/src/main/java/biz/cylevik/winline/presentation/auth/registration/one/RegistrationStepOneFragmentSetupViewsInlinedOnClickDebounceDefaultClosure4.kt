/*
 * Click listener that runs the fragment's registration step and then sends its registration
 * analytics. Repeat taps are ignored while notClicked is false.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.view.View

class RegistrationStepOneFragmentSetupViewsInlinedOnClickDebounceDefaultClosure4(
    private val delayMs: Long,
    private val fragment: RegistrationStepOneFragment
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.proceedRegisterClick()
            // The analytics are sent only after proceedRegisterClick returns, whatever that call
            // did.
            fragment.sendRegisterAnalytics()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
