/*
 * Holds the selected tab index for both tab delegates and requests rebinds of every position whose
 * look depends on it. The tab delegates read currentPosition while binding.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import biz.cylevik.base.adapter.DelegationAdapter

class EventDetailedTabsAdapter : DelegationAdapter() {
    var currentPosition = 0
        set(value) {
            // Rebinds the new tab and its right neighbour (the dash), plus the old tab and its
            // neighbour. The old tab is skipped when it equals value + 1, already notified: moving
            // from 3 to 2 notifies 2, 3 and 4.
            if (field != value) {
                notifyItemChanged(value)
                if (!isLastItem(value)) {
                    notifyItemChanged(value + 1)
                }
                notifyItemChanged(field + 1)
                if (field != value + 1) {
                    notifyItemChanged(field)
                }
                field = value
            }
        }

    fun updateItems(items: List<Any>){
        // Which call is made depends only on whether the adapter currently holds no items.
        if(this.items.isEmpty()) {
            addAll(items)
        } else {
            replaceAll(items)
        }
    }

    fun isLastItem(position: Int) = position == itemCount - 1
    fun isFirstItem(position: Int) = position == 0

}
