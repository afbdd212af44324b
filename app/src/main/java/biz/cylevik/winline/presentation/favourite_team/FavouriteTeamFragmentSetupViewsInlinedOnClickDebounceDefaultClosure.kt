/*
 * Opens the favourite team FAQ: hides the market type popup, calls reloadVideo(), asks the router
 * for the FAQ screen and logs FT_FAQ, debouncing clicks for delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

class FavouriteTeamFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            fragment.reloadVideo()
            // No screen opens when router is null, yet FT_FAQ is still logged.
            fragment.router?.openFaqFavouriteTeam()
            fragment.sendMyTrackerFavTeamAnalytics("FT_FAQ")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
