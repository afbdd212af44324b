/*
 * On its first click it sends Fond_in and calls openFavouriteTeamOnboarding(1). It then ignores
 * clicks until a callback posted on the view delayMs later sets notClicked back to true.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ChoiceFavouriteTeamFondClickListener(
        private val delayMs: Long,
        private val fragment: ChoiceFavouriteTeamFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            AnalyticsUtils.sendMyTrackerEvent("Fond_in")
            fragment.openFavouriteTeamOnboarding(1)

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
