/*
 * Switches to the FOND tab by setting sourceTypeForAnalytic and then calling openFund(), and
 * ignores clicks until delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

class FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure2(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A tap on the already selected FOND tab only starts the delay; currentTab must index
            // listTabs.
            if (fragment.listTabs[fragment.currentTab] != FavouriteTeamFragment.TabSource.FOND) {
                fragment.sourceTypeForAnalytic = FavouriteTeamFragment.TabSource.FOND
                fragment.openFund()
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
