/*
 * Sends Gift_in and calls openFavouriteTeamOnboarding(2) once per click window. notClicked stays
 * false, so repeat clicks do nothing, until the callback posted for delayMs later runs.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ChoiceFavouriteTeamGiftClickListener(
        private val delayMs: Long,
        private val fragment: ChoiceFavouriteTeamFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            AnalyticsUtils.sendMyTrackerEvent("Gift_in")
            fragment.openFavouriteTeamOnboarding(2)

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
