/*
 * Debounced click listener that hides the market type popup and opens the tournament screen for
 * the fragment's customId with the presenter's current playoff state. It then logs
 * AO23_table_open.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CustomFilteredEventsFragmentSetupPlayoffButtonInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: CustomFilteredEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            fragment.hideMarketTypePopup()

            fragment.hideMarketTypePopup()
            // With no playoff state, navigation is skipped, but the analytics event is still sent
            // and the delay still starts.
            fragment.presenter.currentPlayOffState?.let { state ->
                fragment.router?.openTournamentFragment(fragment.customId, state)
            }

            AnalyticsUtils.sendGlobalMyTrackerEvent("AO23_table_open")

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
