/*
 * Debounced click listener that dismisses the fragment's market-type popup, if one is set, and
 * then clears the reference. Further clicks are ignored until a runnable posted on the view
 * re-enables the listener after delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import android.view.View

class TeamRatingFragmentShowMarketTypePopupInlinedOnClickDebounceDefaultClosure(private val delayMs: Long, private val fragment: TeamRatingFragment) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if(notClicked){
            notClicked = false

            fragment.marketTypePopup?.dismiss()
            fragment.marketTypePopup = null

            view.postDelayed(
                {
                    notClicked = true
                },
                delayMs
            )
        }
    }
}
