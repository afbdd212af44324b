/*
 * Debounced click listener that hides the market-type popup, sends the br_custom_winners tracker
 * event and, when the host is MainActivity, inflates the tournament onboarding slider with 11.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x1(
    private val delayMs: Long,
    private val fragment: TournamentFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // The popup is hidden and the event sent before the cast, so both happen even when act
            // is not a MainActivity.
            fragment.hideMarketTypePopup()
            AnalyticsUtils.sendGlobalMyTrackerEvent("br_custom_winners")
            (fragment.act as? MainActivity)?.inflateSliderOnBoardingForTournament(
                view,
                11
            )

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
