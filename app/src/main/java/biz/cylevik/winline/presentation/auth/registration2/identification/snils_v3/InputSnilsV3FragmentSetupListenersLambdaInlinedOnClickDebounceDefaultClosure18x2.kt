/*
 * Debounced click listener that calls the fragment's selectMethod with false, then blocks repeat
 * clicks until delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x2(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.selectMethod(false)

            // Re-arms through the view's message queue: with a delayMs of 500, a tap 200 ms after
            // this one is dropped and a tap at 600 ms is handled.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
