/*
 * Declares the events a sport event list reports to its host, each identified by adapter position.
 * Several methods pass a removeCallback the host can invoke, with no argument or with the affected
 * SportEvent.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

interface MainEventsCallback {
    fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit)
    fun onEventClick(adapterPosition: Int, isAllButtonsBlocked: Boolean, moreParameter: String, removeCallback: (SportEvent) -> Unit)
    fun onLongClickForAddFavourite(adapterPosition: Int)
    fun openFact(adapterPosition: Int)
    fun onChangeEventFavoritedStatus(adapterPosition: Int)
    /**
     * Also carries the tapped market line and the index of the chosen outcome.
     */
    fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit,
    )
}
