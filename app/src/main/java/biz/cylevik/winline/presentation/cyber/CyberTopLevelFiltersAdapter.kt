/*
 * Keeps the list of top-level filter items in step with a new list and finds a filter's index.
 * updateItems diffs the current items against the new list, swaps the list in and then dispatches
 * the changes, so only changed rows are rebound. findItemPositionByCountryId matches the live and
 * top filters by position and every other filter by its country id.
 */
package biz.cylevik.winline.presentation.cyber

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.cyber.CyberMainFragmentPresenter.Filter

class CyberTopLevelFiltersAdapter : DelegationAdapter() {

    fun updateItems(newItems: List<Any>) {
        val diffUtilCallback = object : BaseDiffUtilCallback<Any>(
            oldItems = items,
            newItems = newItems
        ) {

            // Any two Filter items count as the same item whatever their fields, so a Filter whose
            // fields change is reported as a change at its slot. Items of other types are matched
            // by hash code.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Filter && newItem is Filter) {
                    true
                } else {
                    oldItem.hashCode() == newItem.hashCode()
                }
            }

            // Two Filters are equal only when all five compared fields match. Non-Filter items are
            // always reported as changed, so they are rebound on every update.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Filter && newItem is Filter) {
                    return oldItem.isSelected == newItem.isSelected &&
                            oldItem.isLive == newItem.isLive &&
                            oldItem.position == newItem.position &&
                            oldItem.name == newItem.name &&
                            oldItem.country == newItem.country
                } else {
                    false
                }
            }

            // Each changed item gets the same non-null payload. The delegate's onBindViewHolder
            // shown here does not read the payload's value.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = -1
        }
        // The diff must be computed while items still holds the old list. internalUpdateItems then
        // replaces it before dispatch, so the rebinds that follow read the new data.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns -1 when no filter matches; items that are not a Filter are skipped.
     */
    fun findItemPositionByCountryId(countryId: Int) = items.indexOf(
        items.find {
            val filter = it as? Filter ?: return@find false
            // -2 and -3 are the live and top filters, matched by position instead of country
            if (countryId == -2 || countryId == -3) {
                filter.position == countryId
            } else {
                filter.country?.id == countryId
            }
        }
    )
}
