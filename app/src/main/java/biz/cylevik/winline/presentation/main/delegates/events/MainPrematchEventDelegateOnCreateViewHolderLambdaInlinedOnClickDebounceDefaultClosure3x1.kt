/*
 * Debounced click listener for an event row that reports the position, the blocked-buttons flag
 * and the tracker parameter through the delegate's callback.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
        private val delayMs: Long,
        private val holder: MainPrematchEventDelegate.Holder,
        private val delegate: MainPrematchEventDelegate
) : View.OnClickListener {
    private var notClicked = true

    /**
     * Example: with delayMs 500, taps at 0 and 200 ms give one callback; the flag resets at 500
     * ms, so a tap at 600 ms counts.
     */
    override fun onClick(v: View) {
        if (this.notClicked) {
            this.notClicked = false
            if (this.holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // The trailing lambda lets the callback drop a given item from the swipe manager.
                this.delegate.callback.onEventClick(this.holder.bindingAdapterPosition, this.holder.lineViewerFactory.isAllButtonsBlocked(), this.holder.parameterMoreForMyTracker) {
                    delegate.swipeLayoutManager.remove(it)
                }
            }

            v.postDelayed({ this.notClicked = true }, this.delayMs)
        }
    }
}
