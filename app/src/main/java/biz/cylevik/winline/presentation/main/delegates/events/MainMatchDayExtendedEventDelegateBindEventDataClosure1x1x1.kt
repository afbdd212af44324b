/*
 * Runs as a no-argument function that makes the delegate's swipe layout manager remove every entry
 * except the captured event.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainMatchDayExtendedEventDelegateBindEventDataClosure1x1x1(
    private val delegate: MainMatchDayExtendedEventDelegate,
    private val item: SportEvent
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }
}
