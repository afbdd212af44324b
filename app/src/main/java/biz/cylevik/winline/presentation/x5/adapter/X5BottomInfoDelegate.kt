/*
 * Supplies a static row for an adapter-delegates list. Any item that is an
 * X5BottomInfoDelegate.Item gets a view inflated from item_x5_bottom_info, and binding leaves the
 * view as inflated.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5BottomInfoDelegate(
    context: Context
) : AbsListItemAdapterDelegate<X5BottomInfoDelegate.Item, Any, X5BottomInfoDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false so that the RecyclerView attaches the row itself while still using
        // the parent's layout params.
        return Holder(inflater.inflate(R.layout.item_x5_bottom_info, parent, false))
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Разметка статична, привязывать нечего
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    class Item
}
