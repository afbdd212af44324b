/*
 * Handles a tap on a bet row's event: it forwards the row's adapter position to the delegate
 * callback's onEventClick, then ignores taps until a runnable posted on the view restores
 * notClicked after delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Обрабатывает клик по событию ставки, игнорируя повторные клики в течение delayMs
 * */
class BetDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure2x2(
    private val delayMs: Long,
    private val holder: BetDelegate.Holder,
    private val delegate: BetDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The callback is skipped when the holder has no adapter position, yet the reset is
            // still scheduled.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                delegate.callback.onEventClick(holder.bindingAdapterPosition)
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
