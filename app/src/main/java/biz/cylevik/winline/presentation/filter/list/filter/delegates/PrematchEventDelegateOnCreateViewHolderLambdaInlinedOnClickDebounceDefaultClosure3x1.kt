/*
 * Click listener that sends a prematch event click through onEventClick. It passes the row
 * position, whether all odds buttons are blocked, the tracker parameter and a lambda that removes
 * an item from the swipe manager; clicks within delayMs are ignored.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(private val delayMs: Long, private val holder: PrematchEventDelegate.Holder) : View.OnClickListener{
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // An unbound row sends no click, but the debounce window still starts.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                holder.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker,
                    { holder.swipeLayoutManager.remove(it) }
                )
            }

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
