/*
 * Adapter over country rows that keeps an expanded or collapsed state and one selected position,
 * and rewrites the favourite flag of a championship nested inside a country row. The first tap on
 * a country collapses the list and refreshes every visible row; later taps only move the
 * selection, refreshing the old and new rows. reset and resetSelectedPosition bring back the
 * expanded, unselected state.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.base.adapter.DelegationAdapter

/**
 * Адаптер для отображения списка стран в навигационном меню
 */
class NavCountriesAdapter : DelegationAdapter() {

    /**
     * True until a country is opened; cleared only by openChampsForCountry and set again by
     * resetSelectedPosition.
     */
    var isExpanded = true
        private set

    /**
     * -1 means no country is selected.
     */
    var selectedPosition = -1
        private set

    /**
     * Открыть список чемпионатов, для страны, на которую нажали.
     */
    fun openChampsForCountry(position: Int, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        if (isExpanded) {
            isExpanded = false
            selectedPosition = position
            // The count includes both ends: visible positions 3 to 7 give 5 rows.
            notifyItemRangeChanged(
                firstVisiblePosition,
                lastVisiblePosition - firstVisiblePosition + 1,
                Any()
            )
        } else {
            val prevSelectedPosition = selectedPosition
            selectedPosition = position
            // Skips -1 so no refresh is sent for the unselected state.
            if (prevSelectedPosition != -1)
                notifyItemChanged(prevSelectedPosition, Any())
            if (selectedPosition != -1)
                notifyItemChanged(selectedPosition, Any())
        }
    }

    /**
     * Проставить адаптеру статус для чемпионата, находящегося во вкладке "Избранное",
     * или сбросить избранный статус
     */
    fun updateChampFavStatus(champId: Int, isInFav: Boolean) {
        // Takes the first country whose champs hold that championship with a differing flag;
        // otherwise returns, so repeated calls do nothing.
        val champCountryPosition =
            items.indexOfFirst {
                (it is CountryItem) && it.champs.any { champ -> champ.id == champId && champ.isFavourited != isInFav }
            }
                .takeIf {
                    it != -1
                } ?: return

        val countryItem = items[champCountryPosition] as CountryItem
        val mutableChamps = countryItem.champs.toMutableList()
        // Uses the same predicate as the search above, so this index is never -1 here.
        val champItemIndex = countryItem.champs.indexOfFirst { it.id == champId && it.isFavourited != isInFav }
        val champItem = countryItem.champs[champItemIndex]

        mutableChamps[champItemIndex] = champItem.copy(isFavourited = isInFav)
        // The country row is replaced by a copy with a new champs list; the old CountryItem and
        // its list stay unchanged.
        replace(countryItem.copy(champs = mutableChamps.toList()), champCountryPosition, Any())
    }

    fun reset() {
        resetSelectedPosition()
        clear()
    }

    fun resetSelectedPosition() {
        isExpanded = true
        selectedPosition = -1
        // Refreshes every row, since the collapsed state touched the whole visible range.
        notifyItemRangeChanged(0, itemCount, Any())
    }

}
