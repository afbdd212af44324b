/*
 * Favourite toggle for this delegate's event row, with repeat taps ignored for delayMs.
 * onChangeEventFavoritedStatus runs immediately with the current position. The block posted to the
 * view queue runs later, resets the swipe animation through the holder's binding and removes the
 * row's item from swipeLayoutManager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MainMatchDayExtendedCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedCsEventDelegate,
    private val holder: MainMatchDayExtendedCsEventDelegate.Holder,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.post {
                // This check is repeated because the holder may lose its position before the
                // posted block runs.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
                holder.binding.swipeLayout.animateReset()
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
