/*
 * Debounced click listener that hides the market type popup and opens the national team choice
 * screen with CUSTOM as its source.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen

class CustomFilteredEventsFragmentShowChangeTeamLambdaLambdaInlinedOnClickDebounceDefaultClosure46x45x1(
    private val delayMs: Long,
    private val fragment: CustomFilteredEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            fragment.hideMarketTypePopup()

            // The router is nullable, so with no router the tap only hides the popup, yet it still
            // starts the delay.
            fragment.router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.CUSTOM)

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
