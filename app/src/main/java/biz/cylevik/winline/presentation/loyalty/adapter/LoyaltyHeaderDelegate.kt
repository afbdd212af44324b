/*
 * Supplies the header row of a RecyclerView list built from adapter delegates. It claims any list
 * element that is an Item and inflates the header layout for it. It binds nothing, so every header
 * row looks the same.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class LoyaltyHeaderDelegate(
    context: Context
) : AbsListItemAdapterDelegate<LoyaltyHeaderDelegate.Item, Any, LoyaltyHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_loyalty_header, parent, false)
        return Holder(view)
    }

    /**
     * Left empty because Item carries no data to show.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
    }

    class Item

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
