/*
 * Debounced click listener for a live event row. The first click sends the holder's adapter
 * position, the blocked-buttons flag and the tracker parameter to the delegate's callback, then
 * further clicks are ignored until delayMs later.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainMatchDayLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val holder: MainMatchDayLiveEventDelegate.Holder,
    private val delegate: MainMatchDayLiveEventDelegate
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A row that is unbound or being removed reports NO_POSITION; then no callback is
            // made, but the debounce below still runs.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
                // The callback gets a lambda it can call to drop an event from the swipe layout
                // manager.
                delegate.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker
                ) { event -> delegate.swipeLayoutManager.remove(event) }
            // Reopens the gate via the view's message queue; with delayMs = 500, a second tap at
            // 200 ms is dropped and one at 600 ms is handled.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
