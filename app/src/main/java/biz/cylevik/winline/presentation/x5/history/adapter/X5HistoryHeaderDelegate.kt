/*
 * Supplies the header row of the history list: any element that is an Item gets the header layout.
 * Item carries no data and acts only as a type marker that routes an element to this delegate.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HistoryHeaderDelegate(context: Context) : AbsListItemAdapterDelegate<X5HistoryHeaderDelegate.Item, Any, X5HistoryHeaderDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.item_x5_history_header, parent, false)
        return Holder(root)
    }

    /**
     * No view is changed and payloads are ignored, so the header shows only what its layout
     * defines, both when first bound and when recycled.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
    }


    class Item

    class Holder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)

    }
}
