/*
 * Click listener that calls the fragment's hideMarketTypePopup, then drops further clicks until a
 * reset posted to the clicked view runs delayMs later.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import android.view.View

class TournamentEventsFragmentSetupMarketsHeaderLambdaInlinedOnClickDebounceDefaultClosure9x1(
    private val delayMs: Long,
    private val fragment: TournamentEventsFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
