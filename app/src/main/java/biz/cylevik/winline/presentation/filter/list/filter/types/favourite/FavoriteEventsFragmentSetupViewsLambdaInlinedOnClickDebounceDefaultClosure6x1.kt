/*
 * Debounced click listener. The first click opens registration through the fragment's router when
 * it is non-null and sends a tracker event tagged with the Favourites screen page. Clicks are then
 * ignored until notClicked is reset delayMs later.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class FavoriteEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure6x1(private val delayMs: Long, private val fragment: FavoriteEventsFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openRegistration()
            AnalyticsUtils.sendGlobalMyTrackerEvent("Click to register", mapOf("Page" to "Favourites screen"))
            view.postDelayed({ notClicked = true },delayMs)
        }
    }

}
