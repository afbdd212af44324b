/*
 * Click listener that calls onBackPressed on the fragment once per debounce window. While
 * notClicked is false, repeated taps within delayMs are dropped.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.view.View

class DailyFreeBetMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x2(
    private val delayMs: Long,
    private val fragment: DailyFreeBetMainFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // The flag is cleared by a message posted to the clicked view, so the listener accepts
            // clicks again once the delay has passed.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
