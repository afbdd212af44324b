/*
 * Debounced favourite-toggle listener for an event row: an accepted click reports the adapter
 * position to the callback at once, then in a posted block closes the row's swipe and forgets its
 * item.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
        private val delayMs: Long,
        private val delegate: MainPrematchEventDelegate,
        private val holder: MainPrematchEventDelegate.Holder
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (this.notClicked) {
            this.notClicked = false
            // Resets the swipe and drops the event from the swipe manager once the view is laid out
            v.post {
                // Checked again inside the posted block because the row may have been removed or
                // rebound by then.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@post
                } else {
                    holder.binding.swipeLayout.animateReset()
                    val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
                    if (item != null) {
                        delegate.swipeLayoutManager.remove(item)
                    }
                }
            }
            // Runs before the posted block, so the callback sees the position as it is at click
            // time.
            delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            v.postDelayed({ this.notClicked = true }, this.delayMs)
        }
    }
}
