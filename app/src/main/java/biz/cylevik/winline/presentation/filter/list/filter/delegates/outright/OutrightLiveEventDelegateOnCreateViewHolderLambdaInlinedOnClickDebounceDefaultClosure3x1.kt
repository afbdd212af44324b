/*
 * Click listener for opening one live outright event. It forwards the holder's position, whether
 * all line buttons are blocked, and a tracker parameter to the holder's callback. It builds a
 * fresh closure on the holder for each call. Taps within delayMs of the first are ignored.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OutrightLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val holder: OutrightLiveEventDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // A holder that is not bound to an adapter item reports NO_POSITION. The click is then
            // dropped, but the debounce flag is still reset after delayMs.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                holder.callback.onEventClick(
                    holder.bindingAdapterPosition,
                    holder.lineViewerFactory.isAllButtonsBlocked(),
                    holder.parameterMoreForMyTracker,
                    OutrightLiveEventDelegateOnCreateViewHolderClosure1x1x1(holder)
                )
            }

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
