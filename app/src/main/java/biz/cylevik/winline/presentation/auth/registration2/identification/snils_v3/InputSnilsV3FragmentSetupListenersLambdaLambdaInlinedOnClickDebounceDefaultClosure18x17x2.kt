/*
 * Debounced listener that calls the fragment's closeExample. The flag is reset by a callback
 * posted to the clicked view, so it runs after delayMs on the UI thread.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure18x17x2(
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
