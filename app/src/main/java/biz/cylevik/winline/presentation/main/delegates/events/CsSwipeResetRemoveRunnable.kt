/*
 * Posted from the favorite-toggle click to animate the row's swipe layout back and then remove
 * that row's event from the delegate's swipe manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import androidx.recyclerview.widget.RecyclerView

internal class CsSwipeResetRemoveRunnable(
    private val holder: MainMatchDayExtendedLiveCsEventDelegate.Holder,
    private val delegate: MainMatchDayExtendedLiveCsEventDelegate,
) : Runnable {
    override fun run() {
        // A holder that is no longer bound has no item to look up, so neither the reset nor the
        // removal runs.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        holder.binding.swipeLayout.animateReset()

        // When getItem yields null, only the reset animation has run.
        delegate.adapter.getItem(holder.bindingAdapterPosition)?.let {
            delegate.swipeLayoutManager.remove(it)
        }
    }
}
