/*
 * Click listener that, on an accepted click, sends the "gosuslugi" analytics event through the
 * fragment and then calls its onGosServIdentificationClick. After that, the notClicked flag blocks
 * further clicks.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification

import android.view.View

// Ignores repeated clicks until delayMs has passed since the last handled one.
class PassportIdentificationFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val fragment: PassportIdentificationFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.sendAnalytic("gosuslugi")
            fragment.onGosServIdentificationClick()
            // Clicks stay blocked until the posted runnable runs on the clicked view, even when
            // delayMs is 0.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
