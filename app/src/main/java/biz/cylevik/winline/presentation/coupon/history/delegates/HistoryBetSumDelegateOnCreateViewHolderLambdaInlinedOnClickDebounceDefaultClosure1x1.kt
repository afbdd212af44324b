/*
 * Debounces taps: the first one sends an analytics event and passes the holder's current position
 * to delegate.onShareClick; taps within delayMs afterwards are ignored.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class HistoryBetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val delegate: HistoryBetSumDelegate,
    private val holder: HistoryBetSumDelegate.Holder
) : View.OnClickListener {
    /**
     * Cleared before the share call, so repeated taps in that window do nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Mybet_history_share")
            delegate.onShareClick(holder.bindingAdapterPosition)
            // Re-enable clicks once the debounce delay has passed
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
