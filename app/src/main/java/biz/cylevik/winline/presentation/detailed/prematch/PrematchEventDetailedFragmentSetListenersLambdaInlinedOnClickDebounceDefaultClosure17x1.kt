/*
 * Debounced click listener that toggles the event's favourite status through the presenter, using
 * the fragment's event, championship and sport ids, and then sends a tracker event.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class PrematchEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure17x1(private val delayMs: Long, private val fragment: PrematchEventDetailedFragment) : View.OnClickListener
{
    private var notClicked = true
    override fun onClick(view: View)
    {
        if (notClicked)
        {
            notClicked = false
            fragment.presenter.changeEventFavouriteStatus(fragment.eventId, fragment.champId, fragment.sportId)
            AnalyticsUtils.sendMyTrackerEvent("Line_favorite")
            // Re-enables clicks after delayMs, so the action above runs at most once in each
            // window.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
