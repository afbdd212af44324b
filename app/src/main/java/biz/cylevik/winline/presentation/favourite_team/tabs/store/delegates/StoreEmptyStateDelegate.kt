package biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemStoreEmptyStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Empty state of a store tab; it fills the list height the fragment measured (height, pixels).
 */
class StoreEmptyStateDelegate :
    AbsListItemAdapterDelegate<StoreEmptyStateDelegate.Item, Any, StoreEmptyStateDelegate.Holder>() {

    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemStoreEmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply { height = this@StoreEmptyStateDelegate.height }
        holder.binding.tvTitle.text = item.title
    }

    class Item(val title: String)

    class Holder(val binding: ItemStoreEmptyStateBinding) : RecyclerView.ViewHolder(binding.root)
}
