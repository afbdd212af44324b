package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew.Data

/**
 * Sport tabs of the favourites screens: the "all sports" tab at position 0, then the favourited
 * sports in the order given.
 */
class FavoriteSportTabsAdapter : DelegationAdapter() {

    fun updateSports(sports: List<Sport>) {
        val newItems = mutableListOf<Any>(Data.AllSports())
        sports.forEach { newItems.add(Data.ItemSport(it)) }
        if (newItems != items) {
            setItems(newItems)
            notifyDataSetChanged()
        }
    }

    /** Removes the sport's tab; returns the position it had, or -1 when there was none. */
    fun removeSport(sportId: Int): Int {
        val position = items.indexOfFirst { it is Data.ItemSport && it.sport.id == sportId }
        if (position != -1) remove(position)
        return position
    }
}
