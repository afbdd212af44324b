/*
 * Replaces an adapter's backing list with new items and notifies the adapter with the changes
 * DiffUtil computes between the two lists.
 */
package ru.vellanix.playersdk.widget.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal fun <T> setAdapterItems(
    adapter: RecyclerView.Adapter<*>,
    adapterItems: MutableList<T>,
    newItems: List<T>,
    areItemsSameFunction: (item1: T, item2: T) -> Boolean
) {
    // Diffing must happen before clear() because it reads the old items. Dispatching comes last,
    // so the adapter already reads the new list when it is notified.
    val result = diff(adapterItems, newItems, areItemsSameFunction)
    adapterItems.clear()
    adapterItems.addAll(newItems)
    result.dispatchUpdatesTo(adapter)
}

private fun <T> diff(
    oldItems: List<T>,
    newItems: List<T>,
    areItemsSameFunction: (item1: T, item2: T) -> Boolean
) = DiffUtil.calculateDiff(object : ListDiffCallback<T>(oldItems, newItems) {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return areItemsSameFunction.invoke(oldItem, newItem)
    }
})
