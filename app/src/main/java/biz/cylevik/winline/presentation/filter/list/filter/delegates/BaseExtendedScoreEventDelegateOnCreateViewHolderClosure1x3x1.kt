/*
 * Runnable that resets the holder's swipe animation and removes the holder's current adapter item
 * from its swipe layout manager.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import androidx.recyclerview.widget.RecyclerView

internal class BaseExtendedScoreEventDelegateOnCreateViewHolderClosure1x3x1(
    private val holder: BaseExtendedScoreEventDelegate.Holder,
    private val delegate: BaseExtendedScoreEventDelegate
) : Runnable {

    override fun run() {
        // A holder that is no longer bound to a position is skipped entirely, and its swipe state
        // is not reset.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return

        holder.swipeLayout.animateReset()
        val item = delegate.adapter.getItem(holder.bindingAdapterPosition)
        // getItem may return null for the position, and in that case only the animation reset
        // happens.
        if (item != null) {
            holder.swipeLayoutManager.remove(item)
        }
    }
}
