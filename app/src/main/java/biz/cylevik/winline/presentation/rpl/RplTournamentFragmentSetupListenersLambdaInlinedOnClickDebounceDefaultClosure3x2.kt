/*
 * Click listener that moves the fragment's pager to page 1 with animation and sends the
 * Bombardier_tap event only while the fragment's first-send flag is set, then clears that flag.
 */
package biz.cylevik.winline.presentation.rpl

import android.view.View
import biz.cylevik.winline.databinding.FragmentTournamentRplBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class RplTournamentFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val binding: FragmentTournamentRplBinding,
    private val fragment: RplTournamentFragment
): View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            binding.vpFragment.setCurrentItem(1, true)
            if (fragment.isFirstSendBombardierAnalytics) {
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Bombardier_tap")
                fragment.isFirstSendBombardierAnalytics = false
            }
            // The reset is posted to the view's queue, so taps within delayMs of the first one are
            // dropped.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
