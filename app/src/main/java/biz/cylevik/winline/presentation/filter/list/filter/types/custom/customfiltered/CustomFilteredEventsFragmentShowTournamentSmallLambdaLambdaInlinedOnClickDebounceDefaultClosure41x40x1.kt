/*
 * Debounced click listener that hides the market type popup and asks the presenter to find a
 * tournament id and open it.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View

class CustomFilteredEventsFragmentShowTournamentSmallLambdaLambdaInlinedOnClickDebounceDefaultClosure41x40x1(
        private val delayMs: Long,
        private val fragment: CustomFilteredEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            // Runs at most once per delayMs window, so a burst of taps starts one lookup.
            fragment.presenter.getIdForTournamentAndOpen()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
