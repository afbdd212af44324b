/*
 * Click listener that toggles a prematch event's favourite status, then resets the row's swipe
 * layout and removes the event from the swipe manager. A flag ignores further clicks until delayMs
 * has passed.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure3x1(private val delayMs: Long, private val holder: PrematchEventDelegate.Holder, private val delegate: PrematchEventDelegate) :
    View.OnClickListener {
    
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // The swipe reset is posted, so it runs after the favourite callback below; a row no
            // longer bound (NO_POSITION) is skipped.
            view.post {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@post
                }
                holder.swipeLayout.animateReset()
                val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
                item?.let {
                    holder.swipeLayoutManager.remove(it)
                }
            }
            holder.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
