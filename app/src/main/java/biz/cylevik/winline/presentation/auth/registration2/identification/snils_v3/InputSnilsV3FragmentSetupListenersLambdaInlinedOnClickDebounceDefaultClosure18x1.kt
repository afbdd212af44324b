/*
 * Click listener that asks the fragment to select a method with true, then ignores further clicks
 * on the same view until delayMs later, when a posted callback re-arms it.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x1(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.selectMethod(true)

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
