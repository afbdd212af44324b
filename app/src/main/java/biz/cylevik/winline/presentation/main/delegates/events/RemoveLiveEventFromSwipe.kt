package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

/**
 * Passed with live event clicks; invoking it with an event removes that event from the delegate's
 * swipe layout manager.
 */
internal class RemoveLiveEventFromSwipe(
    private val delegate: MainMatchDayExtendedLiveEventDelegate
) : (SportEvent) -> Unit {
    override fun invoke(it: SportEvent) {
        delegate.swipeLayoutManager.remove(it)
    }
}
