/*
 * Wraps one call as a no-argument function: clearing every swipe state except the one for the
 * captured event.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainPrematchEventDelegateBindEventDataClosure1x4x1(
        private val delegate: MainPrematchEventDelegate,
        private val item: SportEvent
) : Function0<Unit> {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }
}
