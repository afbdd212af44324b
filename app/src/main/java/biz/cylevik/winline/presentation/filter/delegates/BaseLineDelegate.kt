/*
 * Shows each LineWithMarket as one multi-line text block in a single TextView, with no click
 * handling. Binding only replaces the text with the string that printLine builds from the market
 * and the coefficients.
 */
package biz.cylevik.winline.presentation.filter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BaseLineDelegate(context: Context) :
    AbsListItemAdapterDelegate<LineWithMarket, Any, BaseLineDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is LineWithMarket
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_live_event_line, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(
        item: LineWithMarket,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvLine.text = printLine(item)

    }

    /**
     * Builds three lines: id, a colon, type, a dot, text and a space; then each line name followed
     * by three spaces; then each coefficient as a Double followed by three spaces. Trailing
     * separators are kept. Example: line names "1" and "X" with coefficients 1.5 and 2 give the
     * last two lines "1   X   " and "1.5   2.0   ".
     */
    private fun printLine(line: LineWithMarket): String {
        val sb = StringBuilder()
        if (sb.isNotEmpty()) {
            sb.append("\n")
        }

        val market = line.market

        sb.append(market.id)
        sb.append(":")
        sb.append(market.type)
        sb.append(".")
        sb.append(market.text)
        sb.append(" ")
        sb.append("\n")
        for (currentLineName in market.lines) {
            sb.append(currentLineName)
            sb.append("   ")
        }
        sb.append("\n")
        for (lineKoef in line.lineKoefs) {
            sb.append(lineKoef.toDouble())
            sb.append("   ")
        }

        return sb.toString()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLine: TextView = view.findViewById(R.id.tvLine)
    }
}
