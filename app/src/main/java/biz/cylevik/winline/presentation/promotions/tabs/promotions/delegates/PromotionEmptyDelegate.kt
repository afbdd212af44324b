package biz.cylevik.winline.presentation.promotions.tabs.promotions.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.StateEmptyBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The placeholder row shown in place of the promotions list when there are none.
 */
class PromotionEmptyDelegate :
    AbsListItemAdapterDelegate<PromotionEmptyDelegate.Item, Any, PromotionEmptyDelegate.Holder>() {

    class Item

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(StateEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // The row shows its layout's text; nothing varies per item.
    }

    class Holder(val binding: StateEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
