/*
 * Manages a search panel that is added into the parent ViewGroup on demand, with one list of
 * search results and one of recent requests, each backed by its own DelegationAdapter. Taps on
 * rows, loading of recent requests and cancelling a search are passed out through Callback. View
 * access goes through binding, which is null until showSearchContentView creates the panel and
 * again after it is removed, so view updates are skipped while there is no panel. The adapters
 * belong to the helper rather than the view, so their items can be changed even without a panel.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.databinding.ItemNavSearchBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.mainscreen.left_menu.view.SearchContentView
import biz.cylevik.winline.presentation.navigationview.delegates.search.RecentRequestDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.search.SearchedEventDelegate

class LeftMenuSearchHelper(private val callback: Callback, private val parent: ViewGroup) {

    /**
     * Taken from the current panel, so it turns null as soon as searchContentView is cleared.
     */
    private val binding: ItemNavSearchBinding?
        get() = searchContentView?.binding

    private val context = parent.context
    private val adapterResults = DelegationAdapter()
    private val adapterRecentRequests = DelegationAdapter()
    private var searchContentView: SearchContentView? = null

    /**
     * Counts adapter items, so it can be read even while no panel is shown.
     */
    val adapterResultsCount: Int
        get() = adapterResults.itemCount

    private fun setupRecentRequestsRecyclerView() {
        binding?.apply {
            // The click gives a position; only String items are passed on, and other item types
            // are ignored.
            adapterRecentRequests.delegatesManager.addDelegate(RecentRequestDelegate(context) {
                (adapterRecentRequests.getItem(it) as? String)?.let { request ->
                    callback.setTextWithSelection(request)
                }
            })
            rvRecentRequests.layoutManager = LinearLayoutManager(context)
            rvRecentRequests.adapter = adapterRecentRequests
        }
    }

    private fun setupResultsRecyclerView() {
        binding?.apply {
            // Only SportEvent items open an event; other item types in the results list do nothing
            // on tap.
            adapterResults.delegatesManager.addDelegate(SearchedEventDelegate(adapterResults) {
                (adapterResults.getItem(it) as? SportEvent)?.let { sportEvent ->
                    callback.openEvent(sportEvent)
                }
            })
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = adapterResults
            rvItems.isNestedScrollingEnabled = true

            // Hide the keyboard as soon as the results list is scrolled
            rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    DisplayUtils.hideKeyboard(root, false)
                }
            })
        }
    }

    /**
     * Does nothing if a panel already exists, so repeated calls add no second view.
     */
    fun showSearchContentView() = when (searchContentView) {
        null -> {
            searchContentView = SearchContentView(parent.context).also { contentView ->
                parent.addView(contentView, 0)
                // Setup runs in a later turn of the message queue; if the panel was removed before
                // then, binding is null and neither list is set up nor are recent requests loaded.
                parent.post {
                    binding?.run {
                        setupResultsRecyclerView()
                        setupRecentRequestsRecyclerView()
                        vgSearchDataContainer.visibility = View.VISIBLE
                        rvItems.visibility = View.VISIBLE
                        callback.loadRecentSearchRequests()
                    }
                }
            }
        }
        else -> Unit
    }

    /**
     * Without a binding the panel is not removed and searchContentView stays as it is.
     */
    fun removeSearchContentView() {
        binding?.apply {
            searchContentView?.let { contentView ->
                parent.removeView(contentView)
                searchContentView = null
            }
        }
    }

    /**
     * Replaces the whole result list rather than merging, so an empty list leaves no results with
     * the empty state hidden.
     */
    fun showSearchedEvents(events: List<SportEvent>) {
        binding?.apply {
            vgEmptyState?.visibility = View.GONE
        }
        adapterResults.run {
            clear()
            addAll(events)
        }
    }

    /**
     * Clears the results before showing the empty state and recent requests.
     */
    fun showSearchedHint(recentRequests: List<String>) = adapterResults.clear().also {
        binding?.apply {
            vgEmptyState?.visibility = View.VISIBLE
        }
        adapterRecentRequests.run {
            clear()
            addAll(recentRequests)
        }
    }

    /**
     * Runs only while a panel exists, so without one no search is cancelled and the results are
     * not cleared.
     */
    fun reset() {
        binding?.apply {
            vgSearchDataContainer.visibility = View.INVISIBLE
            rvItems.visibility = View.GONE
            callback.cancelSearchRequest()
            adapterResults.clear()
            removeSearchContentView()
        }
    }

    fun showLoading() {
        binding?.apply {
            progressBar.visibility = View.VISIBLE
            rvItems.visibility = View.GONE
        }
    }

    fun dismissLoading() {
        binding?.apply {
            rvItems.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    fun clearResults() = adapterResults.clear()

    /**
     * Walks positions from last to first so that remove(position) only shifts items already
     * visited; for example, with [A, B, C] and B removed at 1, A is still at 0. Items that are not
     * SportEvent are left unchanged.
     */
    fun updateSearchItems(data: LiveEvent.EndData) {
        adapterResults.items.let { items ->
            val updatedEvents = data.updatedEvents?.data(null)
            (items.size - 1 downTo 0).forEach { position ->
                val item = items[position]
                if (item is SportEvent) {
                    val updated = updatedEvents?.firstOrNull { it.id == item.id }
                    // When the event is not among the updates, a match in newEvents replaces the
                    // row as live with its score, whether or not the score changed.
                    if (updated == null) {
                        data.newEvents.firstOrNull {
                            it.id == item.id
                        }?.let { event ->
                            item.copy(rawScore = event.score, score = event.scoreByPlayers, isLive = true)
                                .also { adapterResults.replace(it, position) }
                        }
                    } else {
                        // The per-player score is parsed from the update's time and score; the row
                        // is replaced only if the raw score differs.
                        item.copy(rawScore = updated.score, score = Event.parseScoreByPlayers(updated.time, updated.score), isLive = true).let { newEvent ->
                            if (item.rawScore != updated.score) {
                                adapterResults.replace(newEvent, position)
                            }
                        }
                    }
                    // Removal is checked after any replace, so an event that is both updated and
                    // removed ends up removed.
                    val removed = data.removedEvents.firstOrNull { it == item.id }
                    if (removed != null) adapterResults.remove(position)
                }
            }
        }
    }

    interface Callback {
        fun openEvent(event: SportEvent)
        fun loadRecentSearchRequests()
        fun cancelSearchRequest()
        fun setTextWithSelection(text: String)
    }
}
