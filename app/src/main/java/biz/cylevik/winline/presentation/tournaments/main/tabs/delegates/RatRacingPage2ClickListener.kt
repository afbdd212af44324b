/*
 * Same debounce as the other listeners, but this one forwards the click to openRatRacingPage2 on
 * the delegate's callback.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.view.View

class RatRacingPage2ClickListener(private val delayMs: Long, private val delegate: TournamentRegularTourDelegate) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.openRatRacingPage2()
            // Clicks arriving before this reset runs are dropped.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
