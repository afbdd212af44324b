/*
 * Debounced click handler that calls openRatRacingPage1 on the delegate's callback once per
 * delayMs window.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.view.View

class RatRacingPage1ClickListener(private val delayMs: Long, private val delegate: TournamentRegularTourDelegate) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.openRatRacingPage1()
            // The reset is posted to the clicked view, so the flag clears after delayMs.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
