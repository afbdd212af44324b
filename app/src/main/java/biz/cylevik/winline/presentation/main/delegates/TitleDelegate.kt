/*
 * Adapter delegate that shows a static title row in a mixed list. Any position holding the Item
 * singleton is inflated from the title layout, and binding does nothing because the row carries no
 * data.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TitleDelegate(
    context: Context
): AbsListItemAdapterDelegate<TitleDelegate.Item, Any, TitleDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_main_screen_title, parent, false))

    /**
     * There is nothing to bind, because every Item is the same object and the layout is fixed.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {}

    object Item

    class Holder(view: View): RecyclerView.ViewHolder(view)

}
