/*
 * Renders the handicap row of the market spinner by taking the market under key 17 and showing
 * each of its lines, cut to one character, in two text slots.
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

class HandicapDelegate(
        private val context: Context,
        adapter: SpinnerLineTypeAdapter
) : BaseDelegate(context, adapter) {
    
    override fun isForViewType(item: SpinnerLineTypeAdapter.Item): Boolean {
        return item.type == SpinnerLineTypeAdapter.Companion.Type.HANDICAP
    }

    override fun createAndBindView(convertView: View?, parent: ViewGroup?, markets: SparseArray<MarketResponse>): View {
        // Reuses the holder only when convertView carries one as its tag; otherwise a fresh row is
        // inflated without attaching it to parent.
        val holder = if (convertView != null && convertView.tag is Holder) {
            convertView.tag as Holder
        } else {
            val view = inflater.inflate(R.layout.item_market_spinner_handicap, parent, false)
            Holder(view)
        }
        // The double-bang makes a missing key 17 fail with NullPointerException, and lines must
        // have at most two entries, since a third index would overrun tvResults.
        val response = markets.get(17)!!
        response.lines.forEachIndexed { index, result ->
            if (result.length > 1) {
                // A line such as "ab" shows as "a"; shorter lines are shown unchanged.
                holder.tvResults[index].text = result.substring(0, 1)
            } else {
                holder.tvResults[index].text = result
            }
        }
        return holder.convertView
    }
    
    class Holder(val convertView: View) {
        private val tvResult1: TextView = convertView.findViewById(R.id.tvResult1)
        private val tvResult2: TextView = convertView.findViewById(R.id.tvResult2)
        val tvResults: ArrayList<TextView> = arrayListOf(tvResult1, tvResult2)
    }
}
