/*
 * Click listener that calls the fragment's onBackPressed on the first click and drops further
 * clicks for delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.lending

import android.view.View

class LendingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(
    private val delayMs: Long,
    private val fragment: LendingFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // With delayMs of 300, a tap 100 ms after the first one is ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
