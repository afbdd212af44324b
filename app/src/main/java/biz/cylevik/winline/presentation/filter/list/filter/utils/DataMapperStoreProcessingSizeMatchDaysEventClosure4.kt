/*
 * Sort key selector that returns the event's startDate unchanged.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal object DataMapperStoreProcessingSizeMatchDaysEventClosure4 : (SportEvent) -> Comparable<*> {
    override fun invoke(it: SportEvent) = it.startDate
}
