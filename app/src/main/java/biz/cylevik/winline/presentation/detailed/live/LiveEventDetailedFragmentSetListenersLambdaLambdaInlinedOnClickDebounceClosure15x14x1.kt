/*
 * Debounced click listener that asks the presenter to change the favourite status, using the
 * fragment's event, champ and sport ids. It then sends a Line_favorite tracker event. Taps within
 * delayMs of an accepted one are dropped.
 */
package biz.cylevik.winline.presentation.detailed.live

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceClosure15x14x1(
     private val delayMs: Long,
     private val fragment: LiveEventDetailedFragment
 ) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.changeEventFavouriteStatus(fragment.eventId, fragment.champId, fragment.sportId)
            AnalyticsUtils.sendMyTrackerEvent("Line_favorite")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
