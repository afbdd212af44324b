/*
 * Orders SportEvent items by matchDay position in ascending order.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

class DataMapperStoreProcessingCountBigMatchDaysInlinedSortedByClosure<T> : Comparator<T> {
    /**
     * compareValues puts null before any value, so events with no matchDay or a null position go
     * first.
     */
    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as SportEvent).matchDay?.position,
        (o2 as SportEvent).matchDay?.position
    )
}
