/*
 * Supplies the RecyclerView row for the main navigation entry. Any list element that is an Item
 * gets the item_nav_main layout, and binding sets nothing on it. A tap passes the row's adapter
 * position to callback. Further taps on the same row are ignored until a delayed post re-enables
 * it.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavMainDelegate(
    context: Context,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<NavMainDelegate.Item, Any, NavMainDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class Item

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_nav_main, parent, false))
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            private val DEFAULT_DELAY_MS = ViewCompatUtils.DEFAULT_DELAY_MS

            // This is a per-row gate: each holder gets its own listener, so a lockout on one row
            // never blocks another row.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    val position = holder.adapterPosition
                    callback(position)

                    // Re-opens the gate after DEFAULT_DELAY_MS through the view's message queue.
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {}
}
