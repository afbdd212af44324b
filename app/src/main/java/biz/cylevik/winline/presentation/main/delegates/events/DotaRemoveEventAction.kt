/*
 * Function object that hands a given event to the delegate's swipeLayoutManager.remove, so the
 * click callback can trigger that removal later on.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class DotaRemoveEventAction(private val delegate: MainMatchDayExtendedLiveDotaEventDelegate) :
    (SportEvent) -> Unit {
    override fun invoke(it: SportEvent) {
        delegate.swipeLayoutManager.remove(it)
    }
}
