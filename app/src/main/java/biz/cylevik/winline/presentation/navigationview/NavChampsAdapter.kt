/*
 * Adapter over mixed items that can flip the favourite flag of one championship row in place by
 * swapping in a changed copy.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.base.adapter.DelegationAdapter

/**
 * Специализированный адаптер для отображения списка чемпионатов
 */
class NavChampsAdapter : DelegationAdapter() {

    fun updateChampFavStatus(champId: Int, isInFav: Boolean) {
        // Matches only rows whose flag differs, so a repeated call with the same status returns
        // without touching the list.
        val champIndex = items.indexOfFirst {
            it is ChampItem && it.id == champId && it.isFavourited != isInFav
        }.takeIf {
            it != -1
        } ?: return

        val champ = items[champIndex] as ChampItem
        replace(champ.copy(isFavourited = isInFav), champIndex, Any())
    }

}
