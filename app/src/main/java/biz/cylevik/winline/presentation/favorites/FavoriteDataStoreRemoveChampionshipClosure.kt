/*
 * Predicate that is true for every EventItem whose champId equals the captured championship id.
 */
package biz.cylevik.winline.presentation.favorites

import biz.cylevik.winline.domain.favourite.EventItem

internal class FavoriteDataStoreRemoveChampionshipClosure(private val champId: Int) : (EventItem) -> Boolean {
    override fun invoke(it: EventItem): Boolean = it.champId == champId
}
