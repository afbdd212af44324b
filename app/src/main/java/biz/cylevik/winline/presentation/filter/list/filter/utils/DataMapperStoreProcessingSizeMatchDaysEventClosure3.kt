/*
 * Sort key that returns matchDay position, and null when matchDay is absent; it is the only
 * selector here with a nullable result.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal object DataMapperStoreProcessingSizeMatchDaysEventClosure3 : (SportEvent) -> Comparable<*>? {
    override fun invoke(it: SportEvent) = it.matchDay?.position
}
