/*
 * Handles a tap on a bet row's delete control: it passes the row's adapter position and item view
 * height to the delegate callback, then sends a tracker event. The notClicked flag blocks further
 * taps until a runnable posted on the tapped view sets it back after delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Обрабатывает клик по кнопке удаления ставки, игнорируя повторные клики в течение delayMs
 * */
class BetDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val holder: BetDelegate.Holder,
    private val delegate: BetDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // NO_POSITION means the holder is not bound to an adapter row, so nothing is reported,
            // but the reset below is still scheduled.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                delegate.callback.onDeleteClick(holder.bindingAdapterPosition, holder.itemView.height)
                // For example, with the bonus enabled, minBonusKoef 1.5 and koef 1.8, extra is
                // "true"; a null item is compared as 1.0.
                val extra =
                    if (delegate.isBonusEnabled && (holder.item?.koef ?: 1.0) >= delegate.minBonusKoef)
                        "true"
                    else "false"
                AnalyticsUtils.sendMyTrackerEvent(
                    "Coupon_odds_delete",
                    mapOf("bet_extra" to extra)
                )
            }
            v.postDelayed(
                object : Runnable {
                    override fun run() {
                        notClicked = true
                    }
                },
                delayMs
            )
        }
    }
}
