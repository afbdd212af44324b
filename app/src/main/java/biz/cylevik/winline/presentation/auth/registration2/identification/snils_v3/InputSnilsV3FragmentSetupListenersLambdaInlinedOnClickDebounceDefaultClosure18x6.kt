/*
 * Debounced click listener that calls the fragment's closeExample, then ignores further clicks on
 * the same view until the callback posted to that view after delayMs sets notClicked back to true.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x6(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.closeExample()

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
