/*
 * Click listener that forwards an event click, with its blocked-buttons state and tracker
 * parameter, to the delegate's callback, and re-enables itself through postDelayed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Ignores further clicks until delayMs has passed.
class MainTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val holder: MainTennisEventDelegate.Holder,
    private val delegate: MainTennisEventDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        // With delayMs 500, a click at 0 ms runs, one at 200 ms returns here, and one at 600 ms
        // runs.
        if (!notClicked) return
        notClicked = false
        // An unbound holder reports NO_POSITION, so the callback is skipped, but the flag still
        // resets below.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            delegate.callback.onEventClick(
                holder.bindingAdapterPosition,
                holder.lineViewerFactory.isAllButtonsBlocked(),
                holder.parameterMoreForMyTracker,
                delegate.swipeLayoutManager::remove
            )
        }

        view.postDelayed(
            { notClicked = true },
            delayMs
        )
    }
}
