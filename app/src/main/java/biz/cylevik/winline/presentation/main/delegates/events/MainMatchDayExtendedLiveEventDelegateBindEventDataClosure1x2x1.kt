/*
 * Runs as a no-argument callback that keeps only the stored event in the delegate's swipe layout
 * manager, removing every other entry.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainMatchDayExtendedLiveEventDelegateBindEventDataClosure1x2x1(
    private val delegate: MainMatchDayExtendedLiveEventDelegate,
    private val item: SportEvent
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }
}
