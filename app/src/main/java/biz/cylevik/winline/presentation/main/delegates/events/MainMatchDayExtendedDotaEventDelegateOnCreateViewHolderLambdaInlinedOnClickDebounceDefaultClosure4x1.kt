/*
 * Debounced click listener for an event row: the first click passes the row position to the
 * delegate's onEventClick callback, and later clicks are ignored until delayMs has passed. The
 * callback also receives a function that removes an item from the swipe layout manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainMatchDayExtendedDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val holder: MainMatchDayExtendedDotaEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedDotaEventDelegate
) : View.OnClickListener {

    /**
     * Cleared when a click is accepted and set again only by the delayed post below.
     */
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // An unbound holder gets no callback, but the debounce window still starts.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                holder.run {
                    delegate.callback.onEventClick(
                        bindingAdapterPosition,
                        lineViewerFactory.isAllButtonsBlocked(),
                        parameterMoreForMyTracker
                    ) { delegate.swipeLayoutManager.remove(it) }
                }
            }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
