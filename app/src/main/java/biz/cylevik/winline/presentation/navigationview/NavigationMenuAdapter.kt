/*
 * Keeps a menu of sport, country and championship rows in the inherited items list, where sport
 * and country rows expand to show their children directly beneath them. updateItems swaps the
 * whole list through a DiffUtil pass, while changeExpandedItemState edits rows in place. Favourite
 * flags from updateChampionship are kept per championship id and applied when a country is
 * expanded later. The collapse methods count rows by the layout the expand methods produced, so
 * both must change together.
 */
package biz.cylevik.winline.presentation.navigationview

import android.support.v7.util.DiffUtil
import android.util.SparseBooleanArray

import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.navigationview.delegates.NavSpecialBetDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import timber.log.Timber

class NavigationMenuAdapter : DelegationAdapter() {

    /**
     * Championship id to the last favourite flag set through updateChampionship; nothing here
     * clears it, not even updateItems.
     */
    private val favoritedStatuses = SparseBooleanArray()

    fun updateItems(newItems: List<Any>, balance: Balance?) {
        val newItemsMutable = newItems.toMutableList()

        // Both callbacks use equals, so a changed item counts as a remove plus insert rather than
        // a change. A sport row equals by its sport id alone, so its contents are compared through
        // its data-class text, which holds its counts and countries.
        val diffResult = DiffUtil.calculateDiff(
            object : BaseDiffUtilCallback<Any>(
                items,
                newItemsMutable
            ) {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem &&
                        (oldItem !is SportItem || oldItem.toString() == newItem.toString())
                }
            })
        diffResult.dispatchUpdatesTo(this)

        items = newItemsMutable
    }

    fun updateChampionship(champId: Int, isFavorited: Boolean) {
        // Stored even when the championship is not on screen, so a later expansion of its country
        // applies it.
        favoritedStatuses.put(champId, isFavorited)
        // Only the first matching row is replaced, at the index indexOf finds by equality.
        val item = items.firstOrNull { it is ChampItem && it.id == champId } as? ChampItem
        item?.let { replace(it.copy(isFavourited = isFavorited), items.indexOf(it)) }
    }

    /**
     * Example: rows Sport, Country, Country, Sport; position 2 gives true because the next row is
     * a sport, and position 1 gives false.
     */
    fun isLastItemInSportCategory(adapterPosition: Int): Boolean =
        adapterPosition + 1 >= items.size || items[adapterPosition + 1] !is CountryItem

    fun changeExpandedItemState(
        adapterPosition: Int,
        isExpanded: Boolean
    ) {
        val item = items.getOrNull(adapterPosition)
        Timber.d("changeExpandedItemState is calling adapterPosition = $adapterPosition isExpanded = $isExpanded")

        // Expanding stops when the row below is already a child, a non-sport under a sport or a
        // championship under a country, so a repeated expand call does not insert children twice.
        // A sport at the list end has no next row and expands.
        if (isExpanded) {
            val nextItem = items.getOrNull(adapterPosition + 1)
            if (nextItem != null && ((item is SportItem && nextItem !is SportItem) || (item is CountryItem && nextItem is ChampItem))) {
                return
            }
        }

        when (item) {
            is SportItem -> {
                when (isExpanded) {
                    true -> {
                        showSportSubCategory(adapterPosition, item)
                    }
                    false -> {
                        hideSportSubCategory(adapterPosition, item)
                    }
                }
            }
            is CountryItem -> {
                when (isExpanded) {
                    true -> {
                        showCountrySubCategory(adapterPosition, item)
                    }
                    false -> {
                        hideCountrySubCategory(adapterPosition, item)
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun showSportSubCategory(
        adapterPosition: Int,
        item: SportItem
    ) {
        val insertItems = mutableListOf<Any>()
        insertItems.addAll(item.liveAndToday)
        insertItems.addAll(item.countries)
        // Countries go in collapsed, after the live-and-today rows; their championships appear
        // only when each country is expanded.
        addAll(insertItems, adapterPosition + 1)
    }

    private fun hideSportSubCategory(
        adapterPosition: Int,
        item: SportItem
    ) {
        val removeItems = mutableListOf<Any>()
        val firstRemoveItemPosition = adapterPosition + 1

        // Removes everything down to the next sport or list end, including rows of countries still
        // expanded. Example: Sport A, Live, Country X, Champ 1, Sport B at position 0 removes
        // positions 1 to 3. An already collapsed sport removes nothing.
        for (i in firstRemoveItemPosition until items.size) {
            val el = items[i]
            if (el is SportItem) {
                break
            }
            removeItems.add(el)
        }

        Timber.v("hideSportSubCategory:: from = $firstRemoveItemPosition count = ${removeItems.size}")

        removeAll(removeItems, firstRemoveItemPosition, removeItems.size)
    }

    private fun showCountrySubCategory(
        adapterPosition: Int,
        item: CountryItem
    ) {
        AnalyticsUtils.reportEvent("Country Open", null)

        val champsToShow = item.champs.map {
            // The stored flag wins; get falls back to the championship's own flag when the id was
            // never stored.
            it.copy(isFavourited = favoritedStatuses.get(it.id, it.isFavourited))
        }

        val elPosition = adapterPosition + 1
        addAll(champsToShow, elPosition)

        if (item.specialBetsChamps.isNotEmpty()) {
            // Example: a country at 4 with 2 championships puts them at 5 and 6, and special bets
            // from 7. Inside the loop, item is the special-bet entry, shadowing the country.
            var pos = elPosition + item.champs.size
            item.specialBetsChamps.forEach { item ->
                add(NavSpecialBetDelegate.Item(item.id, item.sportId, item.title), pos)
                pos += 1
            }
        }
    }

    private fun hideCountrySubCategory(
        adapterPosition: Int,
        item: CountryItem
    ) {
        val removeItems = mutableListOf<Any>()
        val firstRemoveItemPosition = adapterPosition + 1

        removeItems.addAll(
            items.subList(
                firstRemoveItemPosition,
                firstRemoveItemPosition + item.champs.size
            )
        )

        // subList throws if fewer than champs.size rows follow the country.
        removeAll(removeItems, firstRemoveItemPosition, item.champs.size)

        if (item.specialBetsChamps.isNotEmpty()) {
            // With the championships gone, the special-bet rows have moved up to
            // firstRemoveItemPosition, so that position is removed once per special bet.
            item.specialBetsChamps.forEach {
                remove(firstRemoveItemPosition)
            }
        }
    }
}
