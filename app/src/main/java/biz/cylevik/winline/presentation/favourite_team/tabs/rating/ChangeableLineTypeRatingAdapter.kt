/*
 * Adapter for the rating list that edits rows already present instead of rebuilding the list. The
 * banner row is swapped for an updated copy at the same position, while the my-team row is changed
 * in place. Each edit notifies only the affected position, and nothing is inserted when the target
 * row is missing.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingBannerDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingMyTeamDelegate

open class ChangeableLineTypeRatingAdapter : DelegationAdapter() {

    /**
     * Must be assigned before its first read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedType: LineTypeRatingAdapter.Item

    fun changeBannerText(bannerText: Int, bannerValue: Long, isFans: Boolean) {
        // Only the first banner row is updated; with no banner row, the call does nothing.
        var banner = items.filterIsInstance<RatingBannerDelegate.Item>().firstOrNull()
        if(banner != null){
            val index = items.indexOf(banner)
            // Removing and then re-adding at the same index keeps the list size and the other
            // rows' positions unchanged.
            items.removeAt(index)
            banner = banner.copy(
                bannerText = bannerText,
                bannerValue = bannerValue,
                isFans = isFans,
            )
            items.add(index, banner)
            notifyItemChanged(index)
        }
    }

    fun updateFundValue(fundValue: Long) {
        // indexOfFirst gives -1 when there is no my-team row, which the check below skips.
        val index = items.indexOfFirst { it is RatingMyTeamDelegate.Item }

        if(index > -1) {
            val myTeamRatingItem = items.getOrNull(index) as? RatingMyTeamDelegate.Item

            myTeamRatingItem?.let {
                // The existing item is mutated rather than replaced, so the same object stays in
                // the list.
                it.sumFund = fundValue
                notifyItemChanged(index, -1)
            }
        }
    }
    fun updateClientsValue(clientsCount: Int) {
        // Same lookup and in-place update as updateFundValue, applied to the clients count.
        val index = items.indexOfFirst { it is RatingMyTeamDelegate.Item }

        if(index > -1) {
            val myTeamRatingItem = items.getOrNull(index) as? RatingMyTeamDelegate.Item

            myTeamRatingItem?.let {
                it.clientsCount = clientsCount
                notifyItemChanged(index, -1)
            }
        }
    }
}
