/*
 * Debounced click listener for a live event row. The first click reports the row to the delegate's
 * callback with its position, the button-block state, a tracker parameter and a callback that
 * removes an event from swipe. Later clicks are ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.DiffUtil

class MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x1(
    private val delayMs: Long,
    private val holder: MainMatchDayExtendedLiveEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedLiveEventDelegate
) : View.OnClickListener {

    /**
     * False from an accepted click until the reset posted with delayMs runs.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        notClicked = false
        // Skips the callback when the holder has no adapter position, but the reset below is still
        // scheduled, so the listener never stays locked.
        if (holder.bindingAdapterPosition != DiffUtil.DiffResult.NO_POSITION)
            delegate.callback.onEventClick(
                holder.bindingAdapterPosition,
                holder.lineViewerFactory.isAllButtonsBlocked(),
                holder.parameterMoreForMyTracker,
                RemoveLiveEventFromSwipe(delegate)
            )
        view.postDelayed(
            { notClicked = true },
            delayMs
        )
    }
}
