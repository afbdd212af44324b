package biz.cylevik.winline.presentation.battle_pass.loot_box.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemLootBoxContentTitleDelegateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

//Делегат заголовка содержимого лутбокса: число предметов в нём
class LootBoxContentTitleDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<LootBoxContentTitleDelegate.Item, Any, LootBoxContentTitleDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemLootBoxContentTitleDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvAllContents.text = item.count.toString()
    }

    class Holder(val binding: ItemLootBoxContentTitleDelegateBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val count: Int)
}
