/*
 * Debounced click listener for a tennis event row. The first click reports the row to the
 * delegate's callback with its position, the button-block state, a tracker parameter and a
 * callback that removes an event from swipe. Later clicks are ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.DiffUtil

class MainMatchDayExtendedTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val holder: MainMatchDayExtendedTennisEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedTennisEventDelegate
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        notClicked = false
        // Skips the callback when the holder has no adapter position, but the reset below still
        // runs, so the listener re-arms.
        if (holder.bindingAdapterPosition != DiffUtil.DiffResult.NO_POSITION)
            delegate.callback.onEventClick(
                holder.bindingAdapterPosition,
                holder.lineViewerFactory.isAllButtonsBlocked(),
                holder.parameterMoreForMyTracker,
                RemoveTennisEventFromSwipe(delegate)
            )
        view.postDelayed(
            { notClicked = true },
            delayMs
        )
    }
}
