/*
 * Function object that, when invoked, calls removeAllExceptCurrent on the holder's swipe layout
 * manager with the event it was built with.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class PrematchEventDelegateBindEventDataClosure1x2x1(
    private val holder: PrematchEventDelegate.Holder,
    private val item: SportEvent
) : () -> Unit {
    override fun invoke() {
        holder.swipeLayoutManager.removeAllExceptCurrent(item)
    }
}
