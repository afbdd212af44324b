/*
 * Renders one "show more" row in a delegation-based RecyclerView list. Any list element that is an
 * Item gets this row, and a click on its text view runs the showMore callback given to the
 * constructor. The callback is attached once, when the holder is created, so binding has nothing
 * left to do.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5ShowMoreDelegate(
        context: Context,
        private val showMore: () -> Unit
) : AbsListItemAdapterDelegate<X5ShowMoreDelegate.Item, Any, X5ShowMoreDelegate.Holder>() {
    /**
     * A marker with no fields; its presence in the adapter's item list is what places the row.
     */
    class Item

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val v = inflater.inflate(R.layout.item_x5_show_more, parent, false)
        return Holder(v, showMore)
    }

    /**
     * Empty because Item carries no data and the click handler is already attached in the holder's
     * init block.
     */
    override fun onBindViewHolder(item: X5ShowMoreDelegate.Item, viewHolder: X5ShowMoreDelegate.Holder, payloads: MutableList<Any>) {}

    class Holder(view: View, showMore: () -> Unit) : RecyclerView.ViewHolder(view) {
        private val tvShowMore: TextView = view.findViewById(R.id.tvShowMore)

        init {
            tvShowMore.onClickDebounce { showMore() }
        }
    }
}
