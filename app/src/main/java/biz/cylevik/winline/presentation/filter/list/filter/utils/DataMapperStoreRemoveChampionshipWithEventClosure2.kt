/*
 * Predicate that matches every event whose championshipId equals the champId captured at
 * construction.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class DataMapperStoreRemoveChampionshipWithEventClosure2(private val champId: Int) : (SportEvent) -> Boolean {

    override fun invoke(event: SportEvent) = event.championshipId == champId
}
