/*
 * Binds swipe-to-reveal rows and remembers which items are open in a single SparseBooleanArray
 * shared by every instance and keyed by item.hashCode(). bindSwipeLayout installs a listener that
 * updates this state as the user swipes. It then sets the layout's offset from that state, so
 * recycled views match their item. Items with equal hash codes share one entry.
 */
package biz.cylevik.winline.presentation.utils

import android.util.SparseBooleanArray

import biz.cylevik.base.SwipeLayout
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class SwipeLayoutManager(private val expandedItemOffset: Int) {

    private val lock = Any()

    companion object {
        private val expandedItemsArray: SparseBooleanArray = SparseBooleanArray()

        fun clearExpendedItems() = expandedItemsArray.clear()
        fun isExpanded(item: Any) = expandedItemsArray.get(item.hashCode(), false)
        fun addIsExpanded(item: Any) = expandedItemsArray.put(item.hashCode(), true)
        // Stores false instead of deleting the key, so keys remain until clearExpendedItems.
        fun remove(item: Any) = expandedItemsArray.put(item.hashCode(), false)
    }

    fun bindSwipeLayout(
        swipeLayout: SwipeLayout,
        item: Any,
        isNeedSendAnalytics: Boolean,
        onSwipeLayoutOpen: () -> Unit
    ) {

        swipeLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                // A negative offset means the row was already open, so starting a swipe from there
                // marks the item closed; otherwise the open callback runs.
                if ((swipeLayout?.offset ?: 0) < 0) {
                    remove(item)
                } else {
                    onSwipeLayoutOpen.invoke()
                }
            }

            override fun onSwipeClampReached(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                // Reaching the clamp while moving left counts as fully open; moving right counts
                // as closed.
                if (!moveToRight) {
                    addIsExpanded(item)
                    if (isNeedSendAnalytics) {
                        AnalyticsUtils.sendFirebaseEvent("ApplicationSwipe")
                    }
                } else {
                    remove(item)
                }
            }

            override fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {

            }

            override fun onRightStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {

            }

        })
        val isExpanded = isExpanded(item)

        // A recycled view may still be shifted from another item. It is reset unless this item is
        // open, in which case it is shifted left by expandedItemOffset.
        if (swipeLayout.offset < 0 && !isExpanded) {
            swipeLayout.reset()
        } else if (isExpanded) {
            swipeLayout.offset = expandedItemOffset * -1
        }
    }

    fun remove(item: Any) = expandedItemsArray.put(item.hashCode(), false)

    fun removeAllExceptCurrent(currentItem: Any) {
        synchronized(lock) {
            val size = expandedItemsArray.size()
            var key: Int

            // put on an existing key does not change the size, so indices stay valid; the current
            // item becomes true only if its key is already present.
            for (i in 0 until size) {
                key = expandedItemsArray.keyAt(i)
                expandedItemsArray.valueAt(i)
                if (key != currentItem.hashCode()) {
                    expandedItemsArray.put(key, false)
                } else {
                    expandedItemsArray.put(key, true)
                }
            }
        }
    }
}
