package biz.cylevik.winline.presentation.promotions.detailed.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemConditionBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One condition line of a promotion's details.
 */
class ConditionDelegate :
    AbsListItemAdapterDelegate<ConditionDelegate.Item, Any, ConditionDelegate.Holder>() {

    data class Item(val text: String)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemConditionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvText.text = item.text
    }

    class Holder(val binding: ItemConditionBinding) : RecyclerView.ViewHolder(binding.root)
}
