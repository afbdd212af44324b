/*
 * Debounced click that calls fragment.showOnboarding once. notClicked stays false, so further taps
 * are ignored, until a task posted on the clicked view restores it after delayMs.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.view.View

class RatRacingFragmentShowOnboardingWithToastLambdaInlinedOnClickDebounceDefaultClosure14x1(
    private val delayMs: Long,
    private val fragment: RatRacingFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.showOnboarding()

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
