package biz.cylevik.base.adapter.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.adapter.DelegationAdapter

/**
 * Asks for the next page when the list is scrolled to within [VISIBLE_THRESHOLD] rows of its end.
 *
 * The request goes to whichever callback the caller gave: [onLoadMore] / [lastIndexLoadMore] get
 * the offset of the next page (the number of loaded rows, the loading row not counted),
 * [onLoadMoreData] / [action] get nothing. After a request no further one is made until the list
 * has grown; a page that brings no rows therefore ends the pagination until [resetState].
 * [showProgressIndicator] / [hideProgressIndicator] put a [LodeMoreItem] row (drawn by
 * [LoadMoreDelegate]) at the end of the list and take it away.
 */
class InfiniteScrollListener(
    private val recyclerView: RecyclerView,
    private val adapter: DelegationAdapter,
    private val startPage: Int = 0,
    private val onLoadMoreData: (() -> Unit)? = null,
    private val action: (() -> Unit)? = null,
    private val lastIndexLoadMore: ((Int) -> Unit)? = null,
    private val onLoadMore: ((Int) -> Unit)? = null
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }

    /** Page counter: [startPage] at first and after [resetState], one more for every request. */
    var currentPage: Int = startPage
        private set

    private var loading = false
    private var previousTotal = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx == 0 && dy == 0) return
        val layoutManager = layoutManagerAdapter() ?: return
        val total = loadedCount()
        if (loading) {
            if (total > previousTotal) {
                loading = false
                previousTotal = total
            } else {
                return
            }
        }
        val lastVisible = layoutManager.getLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) return
        val threshold = VISIBLE_THRESHOLD * layoutManager.getThresholdMultiplier()
        if (lastVisible + threshold >= layoutManager.itemCount - 1) {
            loading = true
            previousTotal = total
            currentPage++
            // Posted: the adapter may not be changed while the RecyclerView is scrolling.
            recyclerView.post { requestMore(total) }
        }
    }

    private fun requestMore(offset: Int) {
        onLoadMore?.invoke(offset)
        lastIndexLoadMore?.invoke(offset)
        onLoadMoreData?.invoke()
        action?.invoke()
    }

    /** Starts over: the next scroll near the end asks for more again. */
    fun resetState() {
        loading = false
        previousTotal = 0
        currentPage = startPage
    }

    fun showProgressIndicator() {
        if (adapter.items.lastOrNull() is LodeMoreItem) return
        adapter.add(LodeMoreItem())
    }

    fun hideProgressIndicator() {
        for (index in adapter.items.indices.reversed()) {
            if (adapter.items[index] is LodeMoreItem) adapter.remove(index)
        }
    }

    private fun loadedCount(): Int = adapter.items.count { it !is LodeMoreItem }

    private fun layoutManagerAdapter(): LayoutManagerAdapter<RecyclerView.LayoutManager>? =
        when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> LinearLayoutManagerAdapter(manager)
            is StaggeredGridLayoutManager -> StaggeredGridLayoutManagerAdapter(manager)
            else -> null
        }
}
