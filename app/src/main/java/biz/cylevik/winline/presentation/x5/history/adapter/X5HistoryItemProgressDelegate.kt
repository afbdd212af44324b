/*
 * Adapter delegate for a RecyclerView built with the AdapterDelegates library. isForViewType
 * claims list elements of type Item, and onCreateViewHolder inflates the
 * item_x5_history_item_progress layout for them into a plain Holder.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HistoryItemProgressDelegate(context: Context) : AbsListItemAdapterDelegate<X5HistoryItemProgressDelegate.Item, Any, X5HistoryItemProgressDelegate.Holder>() {
    class Item(val betId: Int)

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is Item

    /**
     * Passing false for attachToRoot lets RecyclerView attach the view itself, while the parent
     * still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = Holder(inflater.inflate(R.layout.item_x5_history_item_progress, parent, false))

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) {
    }
}
