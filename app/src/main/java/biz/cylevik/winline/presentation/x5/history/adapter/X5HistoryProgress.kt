/*
 * Adapter delegate for a RecyclerView built with the AdapterDelegates library. It claims list
 * elements of type Item and inflates the item_x5_history_progress layout for each into a plain
 * Holder.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HistoryProgress(context: Context) : AbsListItemAdapterDelegate<X5HistoryProgress.Item, Any, X5HistoryProgress.Holder>() {
    class Item(val isMyTab: Boolean)

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val inflater = LayoutInflater.from(context)

    /**
     * Only the type is checked, so every Item instance goes to this delegate whatever its isMyTab
     * value.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup) = Holder(inflater.inflate(R.layout.item_x5_history_progress, parent, false))

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) {
    }
}
