/*
 * Wraps a RecyclerView layout manager behind one interface that gives the item count, the first
 * and last visible positions, and a threshold multiplier.
 */
package biz.cylevik.base.adapter.pagination

import androidx.recyclerview.widget.RecyclerView

abstract class LayoutManagerAdapter<out T : RecyclerView.LayoutManager>(val manager: T) {

    val itemCount: Int
        get() = manager.itemCount

    abstract fun getFirstVisibleItemPosition(): Int

    abstract fun getLastVisibleItemPosition(): Int

    abstract fun getThresholdMultiplier(): Int
}
