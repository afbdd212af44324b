/*
 * A FrameLayout that inflates the search layout and shows either the found events or an empty
 * state with recent requests, switching group visibility for each. Both constructors call inflate,
 * which hides the view, registers delegates that map a tapped position back to its adapter item,
 * and sets up both lists. Event taps, recent-request taps and the start of a scroll go to a
 * Callback held only weakly; if setCallback was never called or the host has been collected, these
 * are dropped. showHint and showEvents make the view visible, and close clears the results and
 * hides it.
 */
package biz.cylevik.winline.presentation.search

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.Timber
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.decorator.LineDividerDecorator
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentSearchBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

import java.lang.ref.WeakReference

class SearchView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    /**
     * Assigned in inflate, which every constructor calls before anything else uses it.
     */
    private lateinit var binding: FragmentSearchBinding

    private val adapter = DelegationAdapter()
    private val adapterRecentRequests = DelegationAdapter()
    private var callback: WeakReference<Callback>? = null

    private fun inflate() {
        binding = FragmentSearchBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        adapter.delegatesManager.addDelegate(SearchedEventDelegate { position ->
            val item = adapter.getItem(position) as? SportEvent
            item?.let {
                callback?.get()?.onNavigateToEventClick(it)
            }
        })
        adapterRecentRequests.delegatesManager.addDelegate(RecentRequestDelegate(context) { position ->
            val item = adapterRecentRequests.getItem(position) as? String
            item?.let {
                callback?.get()?.onRecentRequestClick(it)
            }
        })
        setupRV()
    }

    fun setCallback(callback: Callback) {
        this.callback = WeakReference(callback)
    }

    private fun setupRV() {
        binding.rvFoundItems.layoutManager = LinearLayoutManager(context)
        binding.rvFoundItems.adapter = adapter
        val colorDivider = ContextCompat.getColor(
            context,
            R.color.line_divider_color_2
        )
        binding.rvFoundItems.addItemDecoration(
            LineDividerDecorator(
                colorDivider,
                DimensionUtils.getDp(0.5f),
                Rect(0, 0, 0, 0)
            )
        )

        // Local flag captured by the listener, so onScrolling fires once per scroll: it is set on
        // the first vertical movement and cleared only when scrolling goes idle.
        var isScrollingNow = false
        binding.rvFoundItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Timber.i("onScrollStateChanged:: newState = $newState")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollingNow = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Timber.i("onScrolled:: dx = $dx  dy = $dy")
                // Only vertical movement counts; RecyclerView also reports 0, 0 after layout, and
                // that must not trigger the callback.
                if (!isScrollingNow && dy != 0) {
                    callback?.get()?.onScrolling()
                    isScrollingNow = true
                }
            }
        })

        binding.rvRecentRequests.layoutManager = LinearLayoutManager(context)
        binding.rvRecentRequests.adapter = adapterRecentRequests
        val color = ContextCompat.getColor(
            context,
            R.color.line_divider_color_2
        )
        binding.rvRecentRequests.addItemDecoration(
            LineDividerDecorator(
                color,
                DimensionUtils.getDp(0.5f),
                Rect(0, 0, 0, 0)
            )
        )
    }

    fun showHint(recentRequests: List<String>) {
        visibility = VISIBLE
        adapter.clear()
        // The hint hides the results group, shows the empty state and refills the recent-requests
        // list.
        binding.vgContent.visibility = GONE
        binding.vgEmptyState.visibility = VISIBLE
        adapterRecentRequests.clear()
        adapterRecentRequests.addAll(recentRequests)
        // The recent-requests group is shown only when there is something to list.
        if (recentRequests.isEmpty()) {
            binding.vgRecentRequests.visibility = GONE
        } else {
            binding.vgRecentRequests.visibility = VISIBLE
        }
    }

    fun showEvents(events: List<SportEvent>) {
        visibility = VISIBLE
        adapter.clear()
        // An empty result shows the empty state without recent requests; a non-empty one hides the
        // empty state and fills the list.
        if (events.isEmpty()) {
            binding.vgEmptyState.visibility = VISIBLE
            binding.vgContent.visibility = GONE
            binding.vgRecentRequests.visibility = GONE
        } else {
            binding.vgEmptyState.visibility = GONE
            binding.vgContent.visibility = VISIBLE
            adapter.addAll(events)
        }
    }

    /**
     * Only the results adapter is cleared; recent requests stay until the next showHint refills
     * them.
     */
    fun close() {
        adapter.clear()
        visibility = GONE
    }

    /**
     * Implemented by the host and passed through setCallback.
     */
    interface Callback {
        fun onRecentRequestClick(text: String)

        fun onNavigateToEventClick(event: SportEvent)

        fun onScrolling()
    }
}
