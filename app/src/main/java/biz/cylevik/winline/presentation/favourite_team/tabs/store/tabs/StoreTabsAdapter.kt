/*
 * Store tab list adapter: the first update adds items to an empty list, later ones replace them;
 * also holds tab index constants and first/last position checks.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs

import biz.cylevik.base.adapter.DelegationAdapter

class StoreTabsAdapter: DelegationAdapter() {

    companion object {
        const val TAB_ALL = 0
        const val TAB_MERCH = 1
        const val TAB_IMPRESSION = 2
    }

    fun updateItems(items: List<Any>) {
        if (this.items.isEmpty())
            addAll(items)
        else
            replaceAll(items)
    }

    fun isLastItem(position: Int) = position == itemCount - 1

    fun isFirstItem(position: Int) = position == 0
}
