/*
 * Click listener that empties the SMS code input through the fragment's binding. Repeat taps are
 * ignored until the posted reset sets notClicked back to true.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.view.View

class RegistrationStepOneFragmentSetupSmsCodeViewsInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: RegistrationStepOneFragment
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Passing null to setText leaves the EditText showing empty text.
            fragment.binding.incContent.etSmsCode.setText(null)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
