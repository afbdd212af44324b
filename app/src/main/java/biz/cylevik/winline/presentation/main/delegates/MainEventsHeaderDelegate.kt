/*
 * Configures a horizontal market-type RecyclerView found in a header view, and fills it with items
 * when asked. On construction the list is found through Holder and given its layout manager.
 * updateAdapter then builds a fresh adapter from the markets, registers one LineTypeDelegate with
 * the shared callback, fixed colours and item width, and attaches it.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.delegates.LineTypeDelegate

class MainEventsHeaderDelegate(
    vgHeader: View,
    private val callback: LineTypeDelegate.Callback
) {

    private var spinnerAdapter: SpinnerLineTypeAdapter? = null
    private val context: Context = vgHeader.context
    /**
     * Each item is a third of the screen width after 24dp is removed; if the width is 1080 and
     * getDp(24f) gives 72, each item is 336 wide.
     */
    private val lineTypeWidth = (DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(24f)) / 3
    private val holder = Holder(vgHeader)

    init {
        init()
    }

    fun init() {
        holder.rvMarketType.apply {
            layoutManager = LinearLayoutManager(this@MainEventsHeaderDelegate.context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Every call swaps in a new adapter; the context passed here feeds the adapter and the
     * delegate.
     */
    fun updateAdapter(context: Context, markets: Map<Int, MarketResponse>) {
        val adapter = SpinnerLineTypeAdapter(context, markets)
        spinnerAdapter = adapter
        adapter.delegatesManager.addDelegate(
            LineTypeDelegate(
                context, adapter, callback,
                R.color.aluminium,
                R.color.pale_grey,
                R.color.white,
                R.color.silver_3,
                lineTypeWidth))
        holder.rvMarketType.adapter = adapter
    }

    class Holder(view: View) {

        val rvMarketType: RecyclerView = view.findViewById(R.id.rvMarketType)
    }
}
