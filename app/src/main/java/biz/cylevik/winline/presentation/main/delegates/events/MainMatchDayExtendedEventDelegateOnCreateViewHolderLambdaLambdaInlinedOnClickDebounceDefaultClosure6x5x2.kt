/*
 * Debounced listener for the favorite control: it reports the row position to the favorite-status
 * callback at once. It also posts a later step that resets the row's swipe and removes its item
 * from the swipe layout manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemMatchDayExtendedBinding

class MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedEventDelegate,
    private val holder: MainMatchDayExtendedEventDelegate.Holder,
    private val binding: ItemMatchDayExtendedBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            v.post {
                // Checked again because the holder may lose its position before the posted block
                // runs.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
                // Uses the binding passed in at construction instead of reading it from the
                // holder.
                binding.swipeLayout.animateReset()
                delegate.adapter.getItem(holder.bindingAdapterPosition)?.let { delegate.swipeLayoutManager.remove(it) }
            }
            delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
