/*
 * Fills the sport tab strip with tab items and tells the callback after each full replacement.
 */
package biz.cylevik.winline.domain.custom

import biz.cylevik.base.adapter.DelegationAdapter

class CustomSportAdapter(
    private val callback: Callback
) : DelegationAdapter() {


    /**
     * Tab order is the all-sports tab (only when there are sports), then the video tab, then the
     * sports in the order given.
     */
    fun updateTabs(sports: List<CustomSportTabDelegate.Data.ItemSport>, withVideo: Boolean) {
        replaceAll(ArrayList<Any>().apply {
            if (sports.isNotEmpty()) add(CustomSportTabDelegate.Data.AllSports())
            if (withVideo) add(CustomSportTabDelegate.Data.Video())
            addAll(sports)
        })
        callback.afterItemsUpdated()
    }

    interface Callback {
        fun afterItemsUpdated()
    }
}
