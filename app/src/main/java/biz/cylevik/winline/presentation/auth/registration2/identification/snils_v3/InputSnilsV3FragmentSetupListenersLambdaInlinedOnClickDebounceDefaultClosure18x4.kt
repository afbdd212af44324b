/*
 * Debounced click listener that asks the fragment to move the cursor position to the left,
 * ignoring repeat clicks on the view until delayMs has passed.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x4(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.moveCursorPositionToLeft()

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
