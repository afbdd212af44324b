/*
 * Debounced click listener that changes a prematch event's favorite status. The callback gets the
 * row position immediately, while a posted block later resets the row's swipe layout and removes
 * its item from the swipe layout manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainMatchDayPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayPrematchEventDelegate,
    private val holder: MainMatchDayPrematchEventDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Deferred to the next main-thread pass; the position is checked again because the
            // holder may be unbound by then.
            view.post {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION)
                    return@post
                holder.binding.swipeLayout.animateReset()
                // A null item from getItem ends the block without removing anything.
                val item = delegate.adapter.getItem(holder.bindingAdapterPosition) ?: return@post
                delegate.swipeLayoutManager.remove(item)
            }
            // Called before the posted block runs, with the position read at click time.
            delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
