/*
 * Attaches a market-type list to an existing root view. On construction it finds the rvMarketType
 * list and gives it a horizontal LinearLayoutManager and the given SpinnerLineTypeAdapter.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.delegates.LineTypeDelegate

class HeaderLineTypeDelegate(
    context: Context,
    rootView: View,
    private val marketTypeAdapter: SpinnerLineTypeAdapter,
    private val callback: LineTypeDelegate.Callback
) {

    class Holder(val view: View) {
        val rvMarketType: RecyclerView = view.findViewById(R.id.rvMarketType)
    }

    /**
     * The holder is built during construction, so rootView must already contain rvMarketType. If
     * that view is missing, this fails here because the property type is non-null.
     */
    val holder = Holder(rootView).apply {
        rvMarketType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvMarketType.adapter = marketTypeAdapter
    }
}
