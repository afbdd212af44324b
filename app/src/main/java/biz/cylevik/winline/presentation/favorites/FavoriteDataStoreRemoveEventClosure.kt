/*
 * Predicate that selects SportEvent entries by their own id, matching only the event with the
 * captured eventId.
 */
package biz.cylevik.winline.presentation.favorites

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class FavoriteDataStoreRemoveEventClosure(private val eventId: Int) : (SportEvent) -> Boolean {
    override fun invoke(event: SportEvent): Boolean = event.id == eventId
}
