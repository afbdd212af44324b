/*
 * Click listener for repeating a coupon. While the holder is still bound to an adapter position,
 * it passes the item data to the callback's repeat handler, updates a statistics property and
 * sends three analytics events. A lock then blocks further clicks for delayMs.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x3(
    private val delayMs: Long,
    private val holder: BetSumDelegate.Holder,
    private val delegate: BetSumDelegate
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            with(holder) {
                // A holder whose item was removed reports NO_POSITION, so nothing is sent in that
                // case, but the click lock still starts.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    delegate.callback.onRepeatCouponClick(item.data)
                    GestureBusinessStatisticsHelper.updateProperty("repeatBet")
                    AnalyticsUtils.sendMyTrackerEvent("coupone_lastretry")
                    AnalyticsUtils.sendFirebaseEvent("coupone_lastretry")
                    AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Mybet_ingame_retry")
                }
            }

            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
