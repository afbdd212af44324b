/*
 * Debounced click listener that closes the fragment's example. Each instance keeps its own
 * notClicked flag, so other views with separate listeners are not blocked by this one.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure18x17x1(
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
