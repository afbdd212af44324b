/*
 * Forwards a click to the fragment's onBackPressed, then ignores further clicks until delayMs
 * later, when a task posted on the clicked view re-enables it.
 */
package biz.cylevik.winline.presentation.rat_racing.profile

import android.view.View

class RatRacingProfileFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: RatRacingProfileFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
