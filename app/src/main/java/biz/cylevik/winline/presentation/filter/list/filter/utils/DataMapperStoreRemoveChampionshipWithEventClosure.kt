/*
 * Predicate that holds one champId fixed at construction and matches each championship whose id
 * equals it.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship

internal class DataMapperStoreRemoveChampionshipWithEventClosure(private val champId: Int) : (CountryChampionship) -> Boolean {
    override fun invoke(championship: CountryChampionship) = championship.id == champId

}
