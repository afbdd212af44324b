/*
 * Adapter delegate that adds an empty FrameLayout row as a full-width spacer, whose height is
 * taken from Item.height when it is first bound.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FakeBottomDelegate : AbsListItemAdapterDelegate<FakeBottomDelegate.Item, Any, FakeBottomDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            FrameLayout(parent.context)
        )
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // Params are assigned only while the view has none, so the height of the first Item that
        // reaches this branch stays on that holder.
        if (viewHolder.itemView.layoutParams == null) {
            viewHolder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    class Item(
        val height: Int
    )
}
