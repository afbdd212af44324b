/*
 * Callable that removes the given sport event from the captured holder's swipeLayoutManager and
 * does nothing else.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class BaseExtendedScoreEventDelegateOnCreateViewHolderClosure1x1x1(
    private val holder: BaseExtendedScoreEventDelegate.Holder
) : (SportEvent) -> Unit {
    override fun invoke(event: SportEvent) {
        holder.swipeLayoutManager.remove(event)
    }
}
