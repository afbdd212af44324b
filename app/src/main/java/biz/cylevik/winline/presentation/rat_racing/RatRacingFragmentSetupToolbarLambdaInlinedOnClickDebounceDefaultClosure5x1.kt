/*
 * Debounced back click. The first click calls fragment.onBackPressed and clears notClicked, so
 * repeat taps are ignored until a task posted on the view restores the flag after delayMs.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.view.View

class RatRacingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(
    private val delayMs: Long,
    private val fragment: RatRacingFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
