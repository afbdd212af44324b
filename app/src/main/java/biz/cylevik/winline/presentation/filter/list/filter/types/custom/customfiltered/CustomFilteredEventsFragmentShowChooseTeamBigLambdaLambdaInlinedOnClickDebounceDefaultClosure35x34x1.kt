/*
 * Debounced click listener that hides the market type popup and opens the national team choice
 * screen with CUSTOM as its source.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen

class CustomFilteredEventsFragmentShowChooseTeamBigLambdaLambdaInlinedOnClickDebounceDefaultClosure35x34x1(
        private val delayMs: Long,
        private val fragment: CustomFilteredEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.hideMarketTypePopup()
            fragment.router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.CUSTOM)
            // Taps stay blocked until this post runs delayMs later, so a quick double tap opens
            // the choice screen once.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
