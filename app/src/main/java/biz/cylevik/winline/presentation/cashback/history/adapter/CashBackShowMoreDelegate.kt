/*
 * Renders a "show more" row in a delegate-based RecyclerView adapter whose list items are typed as
 * Any. Rows are matched by the marker Item class. Each holder wires the debounced click on its
 * text view to the showMore callback once, when the holder is created, so binding has nothing to
 * update.
 */
package biz.cylevik.winline.presentation.cashback.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashBackShowMoreDelegate(
        context: Context,
        private val showMore: () -> Unit
) : AbsListItemAdapterDelegate<CashBackShowMoreDelegate.Item, Any, CashBackShowMoreDelegate.Holder>() {

    class Holder(view: View, showMore: () -> Unit) : RecyclerView.ViewHolder(view) {
        private val tvShowMore: TextView = view.findViewById(R.id.tvShowMore)

        init {
            // The listener is attached in init rather than on bind, so a holder that is reused
            // keeps exactly one listener.
            tvShowMore.onClickDebounce {
                showMore()
            }
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_cash_back_show_more, parent, false), showMore)
    }

    /**
     * Left empty because the row has no per-item data to show.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
    }

    /**
     * Carries no data; any instance of it selects this delegate through isForViewType.
     */
    class Item
}
