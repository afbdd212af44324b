/*
 * Sets the contract for spinner row delegates: a delegate claims item types through isForViewType,
 * then builds or reuses a row filled from a market map.
 */
package biz.cylevik.winline.presentation.filter.list.filter.marketselector.delegates

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter

abstract class BaseDelegate(
        context: Context,
        protected val adapter: SpinnerLineTypeAdapter
) {
    protected val inflater = LayoutInflater.from(context)
    
    abstract fun isForViewType(item: SpinnerLineTypeAdapter.Item): Boolean
    abstract fun createAndBindView(convertView: View?, parent: ViewGroup?, markets: SparseArray<MarketResponse>): View
    /**
     * Read from the adapter on every access, so it follows the adapter's current sport.
     */
    val sportId: Int?
        get() = adapter.sportId
}
