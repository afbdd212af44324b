/*
 * Debounced click handler that opens the statistics screen for the event held by the fragment's
 * header adapter. With an event present, it may mark the stat icon active, stops the header's
 * video rotation and reads two panel flags from the host activity. It then routes to statistics
 * and sends three analytics events built from the presenter's line statistics and the event id.
 * Without an adapter or event, only the debounce gate runs.
 */
package biz.cylevik.winline.presentation.detailed.live

import android.view.View

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ContentLiveEventDetailedBottomBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure15x14x1(
     private val delayMs: Long,
     private val fragment: LiveEventDetailedFragment,
     private val binding: ContentLiveEventDetailedBottomBinding
 ) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A null adapter or event skips all the work, yet the tap still closes the gate until
            // the delayed re-arm.
            fragment.headerAdapter?.event?.let {
                // Only for Bayes statistics is the global open_turbo_stats event sent and the icon
                // swapped to its active drawable.
                if (fragment.presenter.isBayesStatistic()) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("open_turbo_stats")
                    binding.ivStatIcon.setImageDrawable(
                        DrawableUtils.getDrawable(
                            R.drawable.ic_stat_bayes_active,
                            fragment.requireContext()
                        )
                    )
                }
                fragment.headerAdapter?.stopRotateVideo()

                // Any host other than MainActivity counts as having the rolled-up coupon closed.
                val isRolledUpCouponOpened =
                    if (fragment.activity is MainActivity) {
                        (fragment.activity as MainActivity).isRolledUpCouponOpened()
                    } else false

                // As above, a host that is not MainActivity defaults the panel flag to false.
                fragment.router?.openStatistics(
                    it.id,
                    it.radarId,
                    it.sportId,
                    it.countryId,
                    it.sourceId,
                    false,
                    null,
                    it.isLive,
                    null,
                    (fragment.activity as? MainActivity)?.isMakeOrdinarPanelOpened() ?: false,
                    false,
                    0,
                    isRolledUpCouponOpened,
                    it.sourceType,
                    fragment.presenter.widgetsPerform,
                    it.firstTeam
                )

                val dataStat = fragment.presenter.dataLineStat
                // Parameters for Line_stat; wc22 carries the event's isWc2022 result as the string
                // true or false.
                val params = mapOf(
                    "champ" to dataStat.champ,
                    "sport" to dataStat.sport,
                    "state" to dataStat.state,
                    "wc22" to it.isWc2022().toString()
                )
                AnalyticsUtils.sendMyTrackerEvent(
                    "Line_stat", params
                )
                val globeParam = mapOf(
                    "event" to it.id.toString()
                )
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Line_stat_event",
                    globeParam
                )
                AnalyticsUtils.sendFirebaseEvent("STATISTIC_OPEN_TAP")
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
