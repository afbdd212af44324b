/*
 * Debounced listener for the favorite control: it reports the row position to the favorite-status
 * callback at once. It also posts a later step that resets the row's swipe and removes its item
 * from the swipe layout manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MainMatchDayExtendedDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedDotaEventDelegate,
    private val holder: MainMatchDayExtendedDotaEventDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            v.post {
                // Checked again because the holder may lose its position before the posted block
                // runs.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
                holder.binding.swipeLayout.animateReset()
                delegate.adapter.getItem(holder.bindingAdapterPosition)?.let { delegate.swipeLayoutManager.remove(it) }
            }
            delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
