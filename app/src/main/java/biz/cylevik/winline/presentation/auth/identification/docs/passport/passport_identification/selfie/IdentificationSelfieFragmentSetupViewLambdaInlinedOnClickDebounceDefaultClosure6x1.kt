/*
 * Click listener that calls the fragment's closeExample on the first tap and ignores further taps
 * until delayMs milliseconds have passed.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.view.View

/**
 * Подавление быстрых повторных нажатий
 */
class IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x1(
    private val delayMs: Long,
    private val fragment: IdentificationSelfieFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeExample()
            // Re-arming is posted to the view, so with delayMs 500 a second tap 300 ms later is
            // dropped.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
