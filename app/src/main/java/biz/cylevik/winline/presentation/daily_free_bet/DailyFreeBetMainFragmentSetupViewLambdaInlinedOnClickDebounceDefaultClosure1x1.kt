/*
 * Click listener that calls showOnboarding on the fragment on a first click. Taps arriving within
 * delayMs afterwards are ignored.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.view.View

class DailyFreeBetMainFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val fragment: DailyFreeBetMainFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.showOnboarding()
            // The flag is reset by a delayed post on the view, so only one onboarding call can
            // start per window.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
