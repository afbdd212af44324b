/*
 * Sort key that is true only when matchDay is present and its isDarlingMatchDay equals false;
 * false orders before true, so those events sort last.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal object DataMapperStoreProcessingSizeMatchDaysEventClosure : (SportEvent) -> Comparable<*> {
    override fun invoke(it: SportEvent) = it.matchDay?.isDarlingMatchDay == false
}
