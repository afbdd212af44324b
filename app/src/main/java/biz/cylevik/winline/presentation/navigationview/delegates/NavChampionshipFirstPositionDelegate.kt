/*
 * Binds the ChampItem at list position 0 with its own layout, ItemNavChampFirstPositionBinding.
 * The title colour and live-count badge follow the same rules as NavChampionshipDelegate, which
 * takes every later position. Clicks are debounced and report the holder's position to the
 * callback.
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
import biz.cylevik.winline.databinding.ItemNavChampFirstPositionBinding
import biz.cylevik.winline.presentation.navigationview.ChampItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavChampionshipFirstPositionDelegate(
    context: Context,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<ChampItem, Any, NavChampionshipFirstPositionDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Only index 0 matches, and NavChampionshipDelegate takes the same type at index 1 and
        // above. Moving a ChampItem into or out of the first slot therefore changes which layout
        // it uses.
        return item is ChampItem && position == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNavChampFirstPositionBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // The position is read when the click happens, not captured at creation.
        holder.itemView.setOnClickListener {
            if (clickDebounceHelper.canClick()) {
                callback.invoke(holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        item: ChampItem,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            tvTitle.text = item.title
            // The accent colour marks the current selection, and both branches set a colour so
            // that recycled views get reset.
            if (item.isCurrentSelection) {
                tvTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorAccent))
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.light_text_primary))
            }
            // The badge is shown only for a positive count. Zero hides it, and no text is set in
            // that case.
            if (item.countLiveEvents > 0) {
                tvLiveEventsCount.isVisible = true
                tvLiveEventsCount.text = item.countLiveEvents.toString()
            } else {
                tvLiveEventsCount.isVisible = false
            }
        }
    }

    /**
     * Holds the first-position binding.
     */
    class Holder(val binding: ItemNavChampFirstPositionBinding) : RecyclerView.ViewHolder(binding.root)
}
