/*
 * Debounced click listener for a Dota event row. The first accepted click sends the row's
 * position, the button-block state and the tracker parameter to the delegate's callback, together
 * with a DotaRemoveEventAction the callback can use to drop the event from the swipe manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainMatchDayExtendedLiveDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val holder: MainMatchDayExtendedLiveDotaEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedLiveDotaEventDelegate,
) : View.OnClickListener {
    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // A click on an unbound holder skips the callback but still schedules re-enabling, so
            // the listener never stays locked.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                delegate.callback.onEventClick(holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker,
                    DotaRemoveEventAction(delegate))
            }
            // For example, with delayMs of 500, a second tap at 300 ms is ignored and one at 600
            // ms is handled.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
