/*
 * Debounced click listener: the first click sends the Bidup_in tracker event and calls
 * openFavouriteTeamOnboarding(0). Later clicks are ignored until delayMs after it, when a posted
 * callback resets notClicked.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ChoiceFavouriteTeamBidupClickListener(
        private val delayMs: Long,
        private val fragment: ChoiceFavouriteTeamFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            AnalyticsUtils.sendMyTrackerEvent("Bidup_in")
            fragment.openFavouriteTeamOnboarding(0)

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
