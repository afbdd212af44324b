/*
 * Scroll listener for a list laid out by a LinearLayoutManager: it shows or hides an optional
 * scroll-down button and, on an upward scroll near the end of the adapter, asks the subclass for
 * more items. The loading flag gates requests: it is set just before onLoadMore, and this class
 * never clears it.
 */
package biz.cylevik.winline.presentation.chat_webim.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
    /**
     * Once set here, no further onLoadMore calls happen until something else sets it back to
     * false.
     */
    var loading: Boolean = false
    var adapter: RecyclerView.Adapter<*>? = null
    var downButton: FloatingActionButton? = null

    abstract fun onLoadMore(totalItemsCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (adapter == null) return

        val viewManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

        downButton?.run {
            visibility = when {
                // Position 0, or -1 when no item is shown, means the list is at its start, so the
                // button is hidden.
                viewManager.findFirstVisibleItemPosition() < 1 -> View.GONE
                else -> View.VISIBLE
            }
        }

        if (loading) {
            return
        }

        val lastFullVisibleItemPosition = viewManager.findLastVisibleItemPosition()

        val adapter = adapter!!

        // Request more items when scrolling up within the last 10 items
        if (lastFullVisibleItemPosition >= adapter.itemCount - 10 && dy < 0) {
            loading = true
            onLoadMore(adapter.itemCount)
        }

    }
}
