/*
 * A no-argument function object that passes its stored event to removeAllExceptCurrent on the
 * delegate's swipeLayoutManager each time it is invoked.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainMatchDayExtendedCsEventDelegateBindEventDataClosure1x1x1(
    private val delegate: MainMatchDayExtendedCsEventDelegate,
    private val item: SportEvent,
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }

}
