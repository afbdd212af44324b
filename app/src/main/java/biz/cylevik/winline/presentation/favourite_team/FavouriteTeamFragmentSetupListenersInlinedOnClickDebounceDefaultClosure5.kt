/*
 * Closes the product info panel through the fragment on click, accepting another click only after
 * delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

class FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure5(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideProductInfoPanel()
            // Until this runs, notClicked stays false, so repeat taps are ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
