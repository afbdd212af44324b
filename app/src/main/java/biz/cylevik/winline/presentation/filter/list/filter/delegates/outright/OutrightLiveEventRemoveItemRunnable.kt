/*
 * Runnable queued by the favourite-click listener. It springs the row's swipe layout back to rest.
 * Then it drops the adapter item found at the holder's current position from the swipe layout
 * manager.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

internal class OutrightLiveEventRemoveItemRunnable(
    private val holder: OutrightLiveEventDelegate.Holder,
    private val delegate: OutrightLiveEventDelegate
) : Runnable {
    override fun run() {
        holder.swipeLayout.animateReset()

        // When the adapter has no item at that position, only the swipe reset happens.
        delegate.adapter.getItem(holder.bindingAdapterPosition)?.let {
            holder.swipeLayoutManager.remove(it)
        }
    }
}
