/*
 * Renders the result row of the market spinner. It picks market 490 or 491 based on the adapter's
 * sport, hides the third slot for two-line markets, and writes each line, cut to its first
 * character, into up to three text slots.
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

class ResultDelegate(
        context: Context,
        adapter: SpinnerLineTypeAdapter
) : BaseDelegate(context, adapter) {

    override fun isForViewType(item: SpinnerLineTypeAdapter.Item): Boolean {
        return item.type == SpinnerLineTypeAdapter.Companion.Type.RESULT
    }

    override fun createAndBindView(convertView: View?, parent: ViewGroup?, markets: SparseArray<MarketResponse>): View {
        val holder = if (convertView != null && convertView.tag is Holder) {
            convertView.tag as Holder
        } else {
            val view = inflater.inflate(R.layout.item_market_spinner_result, parent, false)
            Holder(view)
        }
        // Market 490 is used when the sport is unknown or listed in it, otherwise 491
        val response = when (sportId) {
            null -> markets.get(490)
            else -> if (markets.get(490).sportsList.contains(sportId.toString())) {
                markets.get(490)
            } else {
                markets.get(491)
            }
        }
        // Exactly two lines hide the third slot with GONE so it takes no space; any other count
        // shows it again, since a reused holder may still carry an earlier hidden state.
        if (response.lines.size == 2) {
            holder.vgResult3.visibility = View.GONE
        } else {
            holder.vgResult3.visibility = View.VISIBLE
        }
        // More than three lines would overrun tvResults; a line like "ab" shows as "a".
        response.lines.forEachIndexed { index, result ->
            if (result.length > 1) {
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
        private val tvResult3: TextView = convertView.findViewById(R.id.tvResult3)
        val vgResult3: ViewGroup = convertView.findViewById(R.id.vgResult3)
        val tvResults: ArrayList<TextView> = arrayListOf(tvResult1, tvResult2, tvResult3)
    }
}
