/*
 * Shows a plain text message row. Any Item matches this delegate, and every bind copies
 * Item.message into the text view. Payloads are ignored, so a partial update rewrites the text
 * just as a full bind does.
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

class X5MessageDelegate(context: Context) :
    AbsListItemAdapterDelegate<X5MessageDelegate.Item, Any, X5MessageDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_message, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvMessage.text = item.message
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
    }

    /**
     * As a data class, two items with the same message compare equal.
     */
    data class Item(val message: String) {

    }
}
