/*
 * Renders a plain title row for the head-to-head list as an adapter delegate that accepts only
 * Item entries. The background and text colours depend only on the fixed isCyberStyle flag, so
 * they are applied once when a holder is inflated, and binding just replaces the text.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemHeadToHeadTitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HeadToHeadTitleDelegate(
        private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<HeadToHeadTitleDelegate.Item, Any, HeadToHeadTitleDelegate.Holder>() {

    data class Item(val title: String)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
                ItemHeadToHeadTitleBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
        )
                .apply {
                    // The colours come in pairs: cyber style gives the cyber head background with
                    // white text, and otherwise the background is white with black text.
                    binding.root.setBackgroundColor(
                            getColor(
                                    if (isCyberStyle) R.color.cyber_style_event_head else R.color.white,
                                    binding.root.context
                            )
                    )
                    binding.tvTitle.setTextColor(
                            getColor(
                                    if (isCyberStyle) R.color.white else R.color.black,
                                    binding.root.context
                            )
                    )
                }
    }

    /**
     * The list holds Any, so the delegate manager selects this delegate only by this type check,
     * and items of other types go to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.tvTitle.text = item.title
    }

    class Holder(val binding: ItemHeadToHeadTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
