/*
 * Renders the total row of the market spinner from the market under key 27, writing its first two
 * lines into two text slots in swapped order and without shortening them.
 */
package biz.cylevik.winline.presentation.filter.list.filter.marketselector.delegates

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter

class TotalDelegate(
        private val context: Context,
        adapter: SpinnerLineTypeAdapter
) : BaseDelegate(context, adapter) {

    override fun isForViewType(item: SpinnerLineTypeAdapter.Item): Boolean {
        return item.type == SpinnerLineTypeAdapter.Companion.Type.TOTAL
    }

    override fun createAndBindView(convertView: View?, parent: ViewGroup?, markets: SparseArray<MarketResponse>): View {
        // A holder is reused only when convertView's tag already holds one; otherwise the layout
        // is inflated fresh.
        val holder = if (convertView != null && convertView.tag is Holder) {
            convertView.tag as Holder
        } else {
            val view = inflater.inflate(R.layout.item_market_spinner_total, parent, false)
            Holder(view)
        }
        // A missing key 27 throws through the double-bang; lines needs at least two entries, and
        // any beyond the second are not shown.
        val response = markets.get(27)!!
        // The lines are shown in reverse order
        holder.tvResults[1].text = response.lines[0]
        holder.tvResults[0].text = response.lines[1]
        return holder.convertView
    }

    class Holder(val convertView: View) {
        private val tvResult1: TextView = convertView.findViewById(R.id.tvResult1)
        private val tvResult2: TextView = convertView.findViewById(R.id.tvResult2)
        val tvResults: ArrayList<TextView> = arrayListOf(tvResult1, tvResult2)
    }
}
