/*
 * Runnable queued after a favourite toggle on a live row. It animates the row's swipe layout back
 * to rest, then removes the row's current item from the delegate's swipe manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.winline.databinding.ItemMatchDayExtendedLiveBinding

internal class ResetLiveSwipeAndRemove(
    private val holder: MainMatchDayExtendedLiveEventDelegate.Holder,
    private val binding: ItemMatchDayExtendedLiveBinding,
    private val delegate: MainMatchDayExtendedLiveEventDelegate
) : Runnable {

    override fun run() {
        // The position is read when the runnable runs, so a row unbound in the meantime is left
        // untouched.
        if (holder.bindingAdapterPosition == DiffUtil.DiffResult.NO_POSITION) return
        binding.swipeLayout.animateReset()
        // If getItem returns null, only the reset animation takes effect.
        delegate.adapter.getItem(holder.bindingAdapterPosition)?.let {
            delegate.swipeLayoutManager.remove(it)
        }
    }
}
