/*
 * Sort key selector that returns isSmallMatchDay as the event's comparison value.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal object DataMapperStoreProcessingSizeMatchDaysEventClosure2 : (SportEvent) -> Comparable<*> {
    override fun invoke(it: SportEvent) = it.isSmallMatchDay
}
