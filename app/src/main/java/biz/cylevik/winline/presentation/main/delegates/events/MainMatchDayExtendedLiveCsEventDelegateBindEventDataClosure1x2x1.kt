/*
 * No-argument function that asks the delegate's swipeLayoutManager to remove every entry except
 * the event captured when this object was built.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainMatchDayExtendedLiveCsEventDelegateBindEventDataClosure1x2x1(
    private val delegate: MainMatchDayExtendedLiveCsEventDelegate,
    private val event: SportEvent,
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(event)
    }
}
