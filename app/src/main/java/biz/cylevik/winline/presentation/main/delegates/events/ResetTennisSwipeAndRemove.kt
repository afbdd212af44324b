/*
 * Runnable queued after a favourite toggle on a tennis row. It animates the holder's swipe layout
 * back to rest and removes the row's current item from the swipe manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import androidx.recyclerview.widget.DiffUtil

internal class ResetTennisSwipeAndRemove(
    private val holder: MainMatchDayExtendedTennisEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedTennisEventDelegate
) : Runnable {

    override fun run() {
        // The position is read when the runnable runs; an unbound holder means nothing happens.
        if (holder.bindingAdapterPosition == DiffUtil.DiffResult.NO_POSITION) return
        holder.binding.swipeLayout.animateReset()
        delegate.adapter.getItem(holder.bindingAdapterPosition)?.let {
            delegate.swipeLayoutManager.remove(it)
        }
    }
}
