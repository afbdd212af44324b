/*
 * Renders one plain text tag as a RecyclerView item through the adapter delegates library. It
 * claims any list element that is an Item and inflates the horizontal info layout for each view
 * holder. On bind it copies the item's text into the holder's TextView. Payloads are ignored, so
 * every rebind sets the full text again.
 */
package biz.cylevik.winline.presentation.x5.adapter.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5TagsInfoDelegate(
    context: Context
) : AbsListItemAdapterDelegate<X5TagsInfoDelegate.Item, Any, X5TagsInfoDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_x5_horizontal_info, parent, false))

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvText.text = item.text
    }

    class Item(val text: CharSequence)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tvText)
    }
}
