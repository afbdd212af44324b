/*
 * Debounced delete listener for a holder. An accepted tap sends the holder's adapter position and
 * current item height to delegate.callback.onDeleteClick, hides the keyboard from etSum and sends
 * an analytics event. Repeat taps are ignored until delayMs passes.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.view.View

import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x2(
    private val delayMs: Long,
    private val delegate: BetWithSumDelegate,
    private val holder: BetWithSumDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The height is read here, before the keyboard is hidden, so the callback gets the
            // item's pixel height at the moment of the tap.
            delegate.callback.onDeleteClick(
                holder.bindingAdapterPosition,
                holder.itemView.height
            )
            holder.binding.etSum.hideKeyboard()
            // The event is sent once for each accepted tap, after the delete callback.
            AnalyticsUtils.sendMyTrackerEvent("Coupon_odds_delete")
            // The flag is cleared through the view's message queue, so the next tap is accepted
            // only after the delay.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
