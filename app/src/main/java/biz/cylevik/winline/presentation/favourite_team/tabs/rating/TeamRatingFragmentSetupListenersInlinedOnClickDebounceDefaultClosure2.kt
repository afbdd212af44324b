/*
 * Click listener that calls hideMarketTypePopup on the fragment, then ignores further clicks on
 * this instance. A runnable posted on the clicked view re-enables it delayMs later.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import android.view.View

class TeamRatingFragmentSetupListenersInlinedOnClickDebounceDefaultClosure2(private val delayMs: Long, private val fragment: TeamRatingFragment) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if(notClicked){
            notClicked = false

            fragment.hideMarketTypePopup()

            view.postDelayed(
                {
                    notClicked = true
                },
                delayMs
            )
        }
    }
}
