/*
 * Debounced click listener for an event row that reports an event click to the holder's callback
 * with the row position, whether all line buttons are blocked, the tracker parameter and a closure
 * built from the holder.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseExtendedScoreEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val holder: BaseExtendedScoreEventDelegate.Holder
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A detached or pending-removal holder reports NO_POSITION (-1); the callback is
            // skipped so no invalid index reaches it.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                holder.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker,
                    BaseExtendedScoreEventDelegateOnCreateViewHolderClosure1x1x1(holder)
                )
            }
            // Re-enabling is scheduled even when the callback was skipped, so the listener cannot
            // stay locked after a click on a detached row.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
