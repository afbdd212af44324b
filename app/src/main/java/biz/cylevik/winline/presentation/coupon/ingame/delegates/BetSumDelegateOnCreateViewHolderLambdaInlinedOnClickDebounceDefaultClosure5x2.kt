/*
 * Click listener that sends a share analytics event and passes the holder's item data to the
 * callback's share handler, then ignores later clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x2(
    private val delayMs: Long,
    private val delegate: BetSumDelegate,
    private val holder: BetSumDelegate.Holder
): View.OnClickListener {

    /**
     * Cleared on the first click and set again by the delayed runnable, so clicks in between do
     * nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Mybet_share")
            delegate.callback.onShareClick(holder.item.data)

            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
