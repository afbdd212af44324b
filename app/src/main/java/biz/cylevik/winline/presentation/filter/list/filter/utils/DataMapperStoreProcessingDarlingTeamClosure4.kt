/*
 * Sort key that negates id, so ascending order lists larger ids first: ids 2 and 9 become -2 and
 * -9.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal object DataMapperStoreProcessingDarlingTeamClosure4 : (SportEvent) -> Comparable<*> {
    override fun invoke(it: SportEvent) = it.id * -1
}
