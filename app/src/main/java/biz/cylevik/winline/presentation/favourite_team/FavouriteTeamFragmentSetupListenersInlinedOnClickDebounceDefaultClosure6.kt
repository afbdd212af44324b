/*
 * On click, asks the fragment to hide the product payment panel, then suppresses further clicks
 * for delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

class FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure6(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideProductPaymentPanel()
            // The reset is posted on the clicked view, so it runs on that view's UI thread.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
