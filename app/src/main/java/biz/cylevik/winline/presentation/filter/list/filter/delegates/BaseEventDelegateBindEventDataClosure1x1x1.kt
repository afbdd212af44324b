/*
 * Function object that, when called, passes its captured event to the holder's
 * swipeLayoutManager.removeAllExceptCurrent.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class BaseEventDelegateBindEventDataClosure1x1x1(
    private val holder: BaseEventDelegate.Holder,
    private val event: SportEvent,
) : () -> Unit {
    override fun invoke() {
        holder.swipeLayoutManager.removeAllExceptCurrent(event)
    }
}
