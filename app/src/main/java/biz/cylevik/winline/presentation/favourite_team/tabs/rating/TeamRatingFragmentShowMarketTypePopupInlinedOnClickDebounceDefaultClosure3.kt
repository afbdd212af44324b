/*
 * Debounced click listener that switches the fragment to the FANS market type. Further clicks on
 * this instance are ignored until a runnable posted on the view re-enables it after delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import android.view.View

class TeamRatingFragmentShowMarketTypePopupInlinedOnClickDebounceDefaultClosure3(private val delayMs: Long, private val fragment: TeamRatingFragment) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if(notClicked){
            notClicked = false

            fragment.changeMarketType(LineTypeRatingAdapter.FANS_ITEM)

            view.postDelayed(
                {
                    notClicked = true
                },
                delayMs
            )
        }
    }
}
