/*
 * Debounced click handler that calls openRatRacingPage3 on the delegate's callback and ignores
 * repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.view.View

class RatRacingPage3ClickListener(private val delayMs: Long, private val delegate: TournamentRegularTourDelegate) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            // The flag is cleared before the call, so a second tap arriving before the delayed
            // reset does nothing.
            notClicked = false
            delegate.callback.openRatRacingPage3()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
