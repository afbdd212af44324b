/*
 * Adapts a LinearLayoutManager by passing position queries straight to it.
 */
package biz.cylevik.base.adapter.pagination

import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerAdapter(manager: LinearLayoutManager) : LayoutManagerAdapter<LinearLayoutManager>(manager) {



    /**
     * Can be RecyclerView.NO_POSITION (-1) when no item is visible.
     */
    override fun getFirstVisibleItemPosition(): Int {
        return manager.findFirstVisibleItemPosition()
    }

    override fun getLastVisibleItemPosition(): Int {
        return manager.findLastVisibleItemPosition()
    }

    override fun getThresholdMultiplier(): Int = 1
}
