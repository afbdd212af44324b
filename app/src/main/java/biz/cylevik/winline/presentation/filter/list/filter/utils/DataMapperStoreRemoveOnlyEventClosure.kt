/*
 * Predicate that matches events whose id equals the captured eventId; duplicate ids all match.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class DataMapperStoreRemoveOnlyEventClosure(private val eventId: Int) : (SportEvent) -> Boolean {
    override fun invoke(event: SportEvent) = event.id == eventId
}
