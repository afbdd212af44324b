package biz.cylevik.winline.presentation.battle_pass.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemInventoryHeadBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Inventory head row: how many rewards the player has received in the season.
 */
class InventoryCountDelegate(
    context: Context
) : AbsListItemAdapterDelegate<InventoryCountDelegate.Item, Any, InventoryCountDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemInventoryHeadBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvSumItems.text = item.count.toString()
    }

    data class Item(val count: Int)

    class Holder(val binding: ItemInventoryHeadBinding) : RecyclerView.ViewHolder(binding.root)
}
