/*
 * Adapts a StaggeredGridLayoutManager for pagination: visible positions are taken across all
 * spans, and the threshold multiplier is the span count.
 */
package biz.cylevik.base.adapter.pagination

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridLayoutManagerAdapter(manager: StaggeredGridLayoutManager) :
    LayoutManagerAdapter<StaggeredGridLayoutManager>(manager) {
    override fun getThresholdMultiplier(): Int = manager.spanCount

    /**
     * The smallest first-visible position over all spans, or 0 when no span positions come back.
     */
    override fun getFirstVisibleItemPosition(): Int =
        manager.findFirstVisibleItemPositions(null).minOrNull() ?: 0

    override fun getLastVisibleItemPosition(): Int =
        manager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
}
