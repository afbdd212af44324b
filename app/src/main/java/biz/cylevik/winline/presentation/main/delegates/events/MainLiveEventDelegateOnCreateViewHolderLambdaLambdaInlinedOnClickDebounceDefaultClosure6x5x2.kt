/*
 * Handles the favourite toggle on a live event row, with repeat taps ignored until delayMs has
 * passed. onChangeEventFavoritedStatus runs at once with the current position. A block posted to
 * the view's queue runs afterwards, resets the swipe animation and drops the row's item from
 * swipeLayoutManager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemMainLiveEventBinding

class MainLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x2(
    private val delayMs: Long,
    private val delegate: MainLiveEventDelegate,
    private val holder: MainLiveEventDelegate.Holder,
    private val binding: ItemMainLiveEventBinding,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.post {
                // The position is read again when the posted block runs, because the row may have
                // been unbound in between.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
                binding.swipeLayout.animateReset()
                val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
                if (item != null) {
                    delegate.swipeLayoutManager.remove(item)
                }
            }
            delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            (view.postDelayed({ notClicked = true }, delayMs))
        }
    }
}
