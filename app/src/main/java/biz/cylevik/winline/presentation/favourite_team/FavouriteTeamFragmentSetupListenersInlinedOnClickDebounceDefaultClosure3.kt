/*
 * Handles the shop tab click: unless SHOP is current, it stores SHOP as sourceTypeForAnalytic
 * before calling openShop(), then debounces for delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

class FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure3(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.listTabs[fragment.currentTab] != FavouriteTeamFragment.TabSource.SHOP) {
                fragment.sourceTypeForAnalytic = FavouriteTeamFragment.TabSource.SHOP
                fragment.openShop()
            }
            // Clicks arriving before this reset runs fail the notClicked check and are dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
