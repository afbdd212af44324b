/*
 * Base adapter that owns its item list. setItems diffs and replaces the list through
 * setAdapterItems, using the subclass's areItemsSame, and each bind passes the item and its
 * position to the typed onBindViewHolder.
 */
package ru.vellanix.playersdk.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

internal abstract class SimpleListAdapter<T, VH : RecyclerView.ViewHolder>() :
    RecyclerView.Adapter<VH>() {
    private val mItems = ArrayList<T>()

    /**
     * @param holder VH который будет изменён для соответствия item'у находящемуся в позиции, указанной параметром
     * @param itemPosition позиция item'a в данных
     */
    protected abstract fun onBindViewHolder(holder: VH, item: T, itemPosition: Int)

    protected abstract fun areItemsSame(item1: T, item2: T): Boolean

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, mItems[position], position)
    }

    protected open fun getItem(position: Int): T {
        return mItems[position]
    }

    protected fun <R> cast(value: T): R {
        return value as R
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * The optional callback runs after the updates are dispatched, so it already sees the new item
     * count.
     */
    fun setItems(items: List<T>, onItemsWasSettedFunction: (() -> Unit)? = null) {
        setAdapterItems(this, mItems, items) { item1, item2 ->
            areItemsSame(item1, item2)
        }
        onItemsWasSettedFunction?.invoke()
    }
}
