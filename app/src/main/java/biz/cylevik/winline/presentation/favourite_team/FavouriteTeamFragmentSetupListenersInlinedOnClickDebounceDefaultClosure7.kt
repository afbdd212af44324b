/*
 * Opens statistics: hides the market type popup, calls reloadVideo(), passes the presenter's sport
 * id and two MainActivity panel states to the router, logs FT_stat, and debounces clicks.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

import biz.cylevik.winline.presentation.mainscreen.MainActivity

class FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure7(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            fragment.reloadVideo()
            // Defaults to false when the host activity is not a MainActivity.
            val isRolledUpCouponOpened = (fragment.activity as? MainActivity)?.isRolledUpCouponOpened() ?: false
            // Nothing opens when router is null, but FT_stat below is still sent.
            fragment.router?.openStatistics(-1, -1, fragment.presenter.getSportId(), -1, -1, true, null, false, null, (fragment.activity as MainActivity).isMakeOrdinarPanelOpened(), false, 0, isRolledUpCouponOpened, -1, null, "")
            fragment.sendMyTrackerFavTeamAnalytics("FT_stat")
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
