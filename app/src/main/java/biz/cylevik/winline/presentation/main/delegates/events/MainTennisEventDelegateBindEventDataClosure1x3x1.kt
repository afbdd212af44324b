/*
 * A no-argument callback that, when invoked, passes the captured event to the delegate's swipe
 * layout manager's removeAllExceptCurrent.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainTennisEventDelegateBindEventDataClosure1x3x1(
    private val delegate: MainTennisEventDelegate,
    private val item: SportEvent
) : () -> Unit {
    override fun invoke() {
        delegate.swipeLayoutManager.removeAllExceptCurrent(item)
    }
}
