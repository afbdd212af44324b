/*
 * Shows a fixed empty-history message row. Any Item matches this delegate. Each bind, including
 * payload binds, sets the text from the x5_history_message_empty_state resource, so the item
 * contents play no part.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HistoryMessageDelegate(private val context: Context) :
    AbsListItemAdapterDelegate<X5HistoryMessageDelegate.Item, Any, X5HistoryMessageDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_history_message, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvMessage.text = context.getString(R.string.x5_history_message_empty_state)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
    }

    /**
     * Carries no data and is not a data class, so two instances are equal only when they are the
     * same object.
     */
    class Item {

    }
}
