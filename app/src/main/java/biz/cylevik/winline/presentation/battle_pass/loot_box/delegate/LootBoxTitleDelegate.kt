/*
 * Fills a single heading text in the loot box list. It shows either a fixed over-time title or a
 * numbered title built from the item's `order`, reading both strings through the Context passed at
 * construction.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLootBoxTitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

//Делегат заголовка
class LootBoxTitleDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<LootBoxTitleDelegate.Item, Any, LootBoxTitleDelegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int,
    ) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemLootBoxTitleBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        val binding = holder.binding
        // The over-time flag takes precedence, and `order` is ignored when it is true. For
        // example, Item(false, 3) formats `loot_box_title` with 3 as its argument.
        if (item.isOverTimeBox) {
            binding.tvTitle.text = context.getString(R.string.loot_box_over_time_title)
        } else {
            binding.tvTitle.text =  context.getString(R.string.loot_box_title,item.order)
        }
    }

    class Holder(val binding: ItemLootBoxTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * `order` is used only when `isOverTimeBox` is false.
     */
    class Item(val isOverTimeBox: Boolean, val order: Int)
}
