/*
 * Click listener that asks the fragment's presenter to process a birthday click. The notClicked
 * flag blocks repeat calls until the reset is posted back.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.view.View

class RegistrationStepOneFragmentSetupBirthdayViewsLambdaInlinedOnClickDebounceDefaultClosure38x1(
    private val delayMs: Long,
    private val fragment: RegistrationStepOneFragment
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.processBirthdayClick()
            // The reset is posted to the clicked view, so it runs on the main thread, where
            // onClick also runs.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
