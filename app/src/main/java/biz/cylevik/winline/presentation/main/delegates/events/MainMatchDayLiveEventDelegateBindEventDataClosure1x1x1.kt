/*
 * Callback tied to one SportEvent; when run, it asks the delegate's swipe layout manager to remove
 * every entry except this item.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainMatchDayLiveEventDelegateBindEventDataClosure1x1x1(
    private val delegate: MainMatchDayLiveEventDelegate,
    private val item: SportEvent
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }
}
