package biz.cylevik.winline.presentation.filter.list

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew.Data

/**
 * Sport tabs of the live screen: the "all sports" tab first, then the video tab when asked for,
 * then one tab per sport in the order given. The callback hears when a later update has been
 * applied, so the screen can restore its selection.
 */
class SportTabsAdapter(private val callback: Callback) : DelegationAdapter() {

    interface Callback {
        fun afterItemsUpdated()
    }

    fun showItems(sports: List<Data.ItemSport>, withVideoTab: Boolean) {
        setItems(buildTabs(sports, withVideoTab))
        notifyDataSetChanged()
    }

    fun updateTabs(sports: List<Data.ItemSport>, withVideoTab: Boolean) {
        val newItems = buildTabs(sports, withVideoTab)
        if (newItems != items) {
            setItems(newItems)
            notifyDataSetChanged()
        }
        callback.afterItemsUpdated()
    }

    private fun buildTabs(sports: List<Data.ItemSport>, withVideoTab: Boolean): List<Any> {
        val tabs = mutableListOf<Any>(Data.AllSports())
        if (withVideoTab) tabs.add(Data.Video())
        tabs.addAll(sports)
        return tabs
    }
}
