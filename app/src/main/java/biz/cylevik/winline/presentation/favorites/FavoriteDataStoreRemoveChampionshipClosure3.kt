/*
 * Predicate that matches the CountryChampionship whose own id equals the captured id, rather than
 * testing events inside it.
 */
package biz.cylevik.winline.presentation.favorites

import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship

internal class FavoriteDataStoreRemoveChampionshipClosure3(private val champId: Int) : (CountryChampionship) -> Boolean {
    override fun invoke(championship: CountryChampionship): Boolean = championship.id == champId
}
