/*
 * Binds championship rows wrapped in NavChampionshipSpecialDelegate.Item, using a layout with a
 * cup icon. The wrapper gives these rows their own type, so they reach this delegate at any
 * position instead of the ChampItem delegates. Binding tints the title and cup together by
 * selection state and shows the badge from a boolean, not from a count.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemNavChampSpecialBinding
import biz.cylevik.winline.presentation.navigationview.ChampItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavChampionshipSpecialDelegate(
    context: Context,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<NavChampionshipSpecialDelegate.Item, Any, NavChampionshipSpecialDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // The match is on the wrapper type alone, with no position rule. A bare ChampItem never
        // reaches this delegate.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavChampSpecialBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // The position is read at click time, and the click goes through the debounce check.
        holder.itemView.setOnClickListener {
            if (clickDebounceHelper.canClick()) {
                callback.invoke(holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            if (item.item.isCurrentSelection) {
                tvTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent))
                // The cup is tinted with the same colour as the title, so both switch together
                // when the selection changes.
                ivCup.setColorFilter(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent))
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.light_text_primary))
                ivCup.setColorFilter(ContextCompat.getColor(viewHolder.itemView.context, R.color.light_text_primary))
            }
            // The badge is shown or hidden from a boolean, and no count text is set here.
            tvLiveEventsCount.isVisible = item.item.isChampContainsLiveOutrightEvents
            tvTitle.text = item.item.title
        }
    }

    class Holder(val binding: ItemNavChampSpecialBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps a ChampItem so the list can tell special rows from ordinary championship rows by type.
     */
    class Item(
        val item: ChampItem,
    )
}
