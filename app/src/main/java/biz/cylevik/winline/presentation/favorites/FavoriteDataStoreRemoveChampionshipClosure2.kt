/*
 * Predicate that is true for each SportEvent whose championshipId equals the captured id, so it
 * selects one championship's events.
 */
package biz.cylevik.winline.presentation.favorites

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

internal class FavoriteDataStoreRemoveChampionshipClosure2(private val champId: Int) : (SportEvent) -> Boolean {
    override fun invoke(event: SportEvent): Boolean = event.championshipId == champId
}
