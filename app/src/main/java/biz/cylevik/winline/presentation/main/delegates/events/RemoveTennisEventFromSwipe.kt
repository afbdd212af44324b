package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

/**
 * Passed with tennis event clicks; invoking it with an event removes that event from the
 * delegate's swipe layout manager.
 */
internal class RemoveTennisEventFromSwipe(
    private val delegate: MainMatchDayExtendedTennisEventDelegate
) : (SportEvent) -> Unit {
    override fun invoke(it: SportEvent) {
        delegate.swipeLayoutManager.remove(it)
    }
}
