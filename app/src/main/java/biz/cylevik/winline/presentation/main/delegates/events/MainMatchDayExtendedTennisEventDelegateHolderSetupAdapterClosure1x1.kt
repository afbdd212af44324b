/*
 * Removes a given sport event from the holder's swipe layout manager, which is the holder's own
 * manager and not the delegate's.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class MainMatchDayExtendedTennisEventDelegateHolderSetupAdapterClosure1x1(
    private val holder: MainMatchDayExtendedTennisEventDelegate.Holder
) : (SportEvent) -> Unit {
    override fun invoke(it: SportEvent) {
        holder.swipeLayoutManager.remove(it)
    }
}
