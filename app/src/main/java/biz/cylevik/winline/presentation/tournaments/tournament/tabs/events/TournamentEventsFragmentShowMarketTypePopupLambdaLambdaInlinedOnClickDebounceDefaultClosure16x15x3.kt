/*
 * Click listener that passes LineTypeAdapter.RESULT_ITEM to the fragment's changeMarketType. A
 * flag on this instance blocks repeat clicks until a runnable posted to the clicked view resets it
 * delayMs later.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x3(
    private val delayMs: Long,
    private val fragment: TournamentEventsFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.changeMarketType(LineTypeAdapter.RESULT_ITEM)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
