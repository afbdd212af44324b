/*
 * Debounced click listener that hides the market-type popup, sends br_custom_fond and, for a
 * MainActivity host, inflates the tournament onboarding slider with 12.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import android.view.View

import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x2(
    private val delayMs: Long,
    private val fragment: TournamentFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // These two steps run before the safe cast, so a host other than MainActivity skips
            // only the slider.
            fragment.hideMarketTypePopup()
            AnalyticsUtils.sendGlobalMyTrackerEvent("br_custom_fond")
            (fragment.act as? MainActivity)?.inflateSliderOnBoardingForTournament(
                view,
                12
            )

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
