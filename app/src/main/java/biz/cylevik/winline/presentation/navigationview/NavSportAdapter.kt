package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.base.adapter.DelegationAdapter

/**
 * Адаптер первого уровня навигационного меню (виды спорта, X5, быстрые игры, кнопки меню)
 */
class NavSportAdapter : DelegationAdapter() {

    /** true while no first-level row is opened and the full-width rows are shown. */
    var isExpandedState = true
        private set

    var selectedPosition = -1
        private set

    fun update(items: List<Any>) {
        replaceAll(items)
    }

    /**
     * Открыть список стран для вида спорта, на который нажали.
     */
    fun openCountriesForSport(position: Int, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        // The first opening narrows the whole list, so every visible row is rebound.
        if (isExpandedState) {
            isExpandedState = false
            selectedPosition = position
            notifyItemRangeChanged(
                firstVisiblePosition,
                lastVisiblePosition - firstVisiblePosition + 1,
                Any()
            )
        } else {
            val prevSelectedPosition = selectedPosition
            selectedPosition = position
            if (prevSelectedPosition != -1)
                notifyItemChanged(prevSelectedPosition, Any())
            if (selectedPosition != -1)
                notifyItemChanged(selectedPosition, Any())
        }
    }

    /**
     * Проставить избранный статус чемпионату во всех странах видов спорта, где он есть
     */
    fun updateChampFavStatus(champId: Int, isInFav: Boolean) {
        items.forEachIndexed { position, item ->
            if (item is SportItem && item.countries.any { country -> country.champs.any { it.id == champId && it.isFavourited != isInFav } }) {
                val countries = item.countries.map { country ->
                    if (country.champs.none { it.id == champId }) country
                    else country.copy(champs = country.champs.map { if (it.id == champId) it.copy(isFavourited = isInFav) else it })
                }
                replace(item.copy(countries = countries), position)
            }
        }
    }

    fun reset() {
        isExpandedState = true
        selectedPosition = -1
        notifyItemRangeChanged(0, itemCount, Any())
    }
}
