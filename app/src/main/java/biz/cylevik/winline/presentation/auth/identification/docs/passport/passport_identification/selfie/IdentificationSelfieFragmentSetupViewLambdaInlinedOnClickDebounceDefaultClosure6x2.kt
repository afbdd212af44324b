/*
 * Click listener that runs the fragment's closeExample once per tap window, then ignores taps for
 * delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.view.View

/**
 * Подавление быстрых повторных нажатий
 */
class IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x2(
    private val delayMs: Long,
    private val fragment: IdentificationSelfieFragment
) : View.OnClickListener {

    /**
     * False from the accepted tap until the delayed callback posted on the view sets it back to
     * true.
     */
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeExample()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
