/*
 * Wraps a holder as a (SportEvent) -> Unit function that, when invoked, removes that event from
 * the holder's swipe layout manager.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class OutrightLiveEventDelegateOnCreateViewHolderClosure1x1x1(private val holder: OutrightLiveEventDelegate.Holder) :
    (SportEvent) -> Unit {
    override fun invoke(it: SportEvent) {
        holder.swipeLayoutManager.remove(it)
    }
}
