/*
 * Supplies a RecyclerView adapter delegate for blank spacer rows. Each Item carries a height, and
 * binding resizes the inflated vSpace view to it, so one layout serves gaps of any height.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5SpaceDelegate(
    context: Context,
) : AbsListItemAdapterDelegate<X5SpaceDelegate.Item, Any, X5SpaceDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_x5_space, parent, false))

    /**
     * Sets the height on every bind because a recycled holder may still have the previous Item's
     * height.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.vSpace.updateSize(height = item.height)
    }

    /**
     * The height is passed to updateSize as it is, and the default is 30f run through the dp
     * extension.
     */
    class Item(val height: Int = 30f.dp)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val vSpace = view.findViewById<View>(R.id.vSpace)
    }
}
