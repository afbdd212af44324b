/*
 * Click listener that dismisses the fragment's marketTypePopup if one is set and then clears the
 * reference to null. Later clicks are ignored until the reset posted to the view runs delayMs
 * later.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import android.view.View

class TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x1(
    private val delayMs: Long,
    private val fragment: TournamentEventsFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.marketTypePopup?.dismiss()
            fragment.marketTypePopup = null
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
