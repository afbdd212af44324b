/*
 * A no-argument function object that hands its stored event to removeAllExceptCurrent on the
 * delegate's swipeLayoutManager whenever it is invoked.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainLiveEventDelegateBindEventDataClosure1x4x1(
    private val delegate: MainLiveEventDelegate,
    private val item: SportEvent,
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }

}
