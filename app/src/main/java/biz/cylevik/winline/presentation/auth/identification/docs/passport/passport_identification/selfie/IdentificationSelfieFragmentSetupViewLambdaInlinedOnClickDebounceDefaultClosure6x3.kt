/*
 * Click listener that calls closeExample on the fragment for the first tap and suppresses repeats
 * for delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.view.View

/**
 * Подавление быстрых повторных нажатий
 */
class IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x3(
    private val delayMs: Long,
    private val fragment: IdentificationSelfieFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeExample()
            // Until this callback runs, for example 500 ms after the tap when delayMs is 500,
            // onClick does nothing.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
