/*
 * A click listener for the playoff button that drops repeat taps for delayMs. An accepted tap
 * hides the market-type popup, opens the tournament screen for customId when the presenter has a
 * current play-off state, and sends an analytics event. A delayed post on the view then unlocks
 * it.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class VideoCustomFilteredEventsFragmentSetupPlayoffButtonInlinedOnClickDebounceDefaultClosure(
        private val delayMs: Long,
        private val fragment: VideoCustomFilteredEventsFragment
    ) : View.OnClickListener {

        private var notClicked = true
        override fun onClick(v: View) {
            if (notClicked) {
                notClicked = false
                fragment.hideMarketTypePopup()
                fragment.hideMarketTypePopup()
                // The tournament screen opens only for a non-null play-off state, but the
                // analytics event below is sent either way.
                fragment.presenter.getCurrentPlayOffState()?.also {
                    fragment.router?.openTournamentFragment(fragment.customId, it)
                }
                AnalyticsUtils.sendGlobalMyTrackerEvent("AO23_table_open")
                // Resets the flag after delayMs so the button accepts taps again.
                v.postDelayed({
                    notClicked = true
                }, delayMs)
            }
        }
    }
