/*
 * Supplies the main-screen entry of the navigation list. The Item singleton is matched by type and
 * inflated from ItemLeftMenuMainBinding, and each tap is reported to the constructor lambda as the
 * holder's position.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemLeftMenuMainBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavMainScreenDelegate(private val callback: (position: Int) -> Unit) :
    AbsListItemAdapterDelegate<NavMainScreenDelegate.Item, Any, NavMainScreenDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemLeftMenuMainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // The position is read when the tap happens, not captured at creation, so it follows
            // item moves. It can be RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound. The listener is attached once per holder because binding sets nothing.
            itemView.onClickDebounce { callback(bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) = Unit

    class Holder(val binding: ItemLeftMenuMainBinding) : RecyclerView.ViewHolder(binding.root)

    object Item
}
