/*
 * Debounced click listener for the statistics control. When the fragment has an event loaded, it
 * marks the stat icon active if the presenter reports Bayes statistics and stops the header video.
 * It then opens the statistics screen through the router with the event's ids and the host
 * activity's panel states, and sends tracker and Firebase events. With no event loaded, the click
 * only starts the debounce window.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import android.view.View

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.EventDetailedPresenter
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class PrematchEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure17x2(private val delayMs: Long,
                                       private val fragment: PrematchEventDetailedFragment) : View.OnClickListener
{
    private var notClicked = true
    override fun onClick(view: View)
    {
        if (notClicked)
        {
            notClicked = false
            // eventLocal is checked only once, here, and the !! reads below rely on it staying
            // non-null for the rest of this handler.
            if (fragment.eventLocal != null)
            {
                if (fragment.presenter.isBayesStatistic())
                {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("open_turbo_stats")
                    fragment.binding.incPrematchEventBottom.ivStatIcon
                            .setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_stat_bayes_active, fragment.requireContext()))
                }
                if (fragment.headerAdapter != null)
                {
                    fragment.headerAdapter!!.stopRotateVideo()
                }
                val activity = fragment.activity
                // The panel state queries exist only on MainActivity, so any other host gives null
                // here and the checks below fall back to false.
                val activityCt: MainActivity? = if (activity is MainActivity)
                {
                    activity
                }
                else
                {
                    null
                }
                val ctOpened = activityCt?.isRolledUpCouponOpened() ?: false
                // Without a router no screen opens, but the analytics calls below are still sent.
                if (fragment.router != null)
                {
                    // As above, a host that is not MainActivity counts the panel as closed.
                    fragment.router!!.openStatistics(fragment.eventLocal!!.id, fragment.eventLocal!!.radarId, fragment.eventLocal!!.sportId,
                            fragment.eventLocal!!.countryId, fragment.eventLocal!!.sourceId, false, null, fragment.eventLocal!!.isLive, null,
                            activityCt?.isMakeOrdinarPanelOpened() ?: false, false, 0, ctOpened,
                            fragment.eventLocal!!.sourceType, fragment.presenter.widgetsPerform, fragment.eventLocal!!.firstTeam)
                }
                val isWc2022 = fragment.eventLocal?.isWc2022() ?: false
                // The champ, sport and state values from the presenter go into the Line_stat
                // payload, along with wc22 as the text "true" or "false".
                val lineStatDataForUrl: EventDetailedPresenter.LineStatParams = fragment.presenter.dataLineStat
                val params = mapOf("champ" to lineStatDataForUrl.champ,
                        "sport" to lineStatDataForUrl.sport,
                        "state" to lineStatDataForUrl.state,
                        "wc22" to isWc2022.toString())
                AnalyticsUtils.sendMyTrackerEvent("Line_stat", params)
                AnalyticsUtils.sendGlobalMyTrackerEvent("Line_stat_event", mapOf("event" to fragment.eventLocal!!.id.toString()))
                AnalyticsUtils.sendFirebaseEvent("STATISTIC_OPEN_TAP")
            }
            // This runs whether or not an event was loaded, so every accepted click starts a new
            // delayMs window.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
