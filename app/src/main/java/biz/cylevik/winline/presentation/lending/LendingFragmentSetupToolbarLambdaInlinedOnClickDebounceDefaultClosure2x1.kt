/*
 * Toolbar click listener that calls the fragment's onBackPressed once, then ignores clicks until
 * delayMs milliseconds have passed.
 */
package biz.cylevik.winline.presentation.lending

import android.view.View

class LendingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val fragment: LendingFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // Clicks that arrive before this posted action runs are dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
