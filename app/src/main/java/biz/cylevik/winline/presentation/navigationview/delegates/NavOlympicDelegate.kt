/*
 * Draws the Olympic entry of the sports navigation list; its Item wraps the SportItem list it
 * groups. Binding reads the expansion and selection state of the shared NavSportAdapter to pick
 * the icon tint and selected flag, and it shows the summed live-event count. Clicks pass
 * ClickDebounceHelper before reaching onItemClick with the holder's position and the Item stored
 * on it during binding.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemNavOlympicBinding
import biz.cylevik.winline.presentation.navigationview.NavSportAdapter
import biz.cylevik.winline.presentation.navigationview.SportItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NavOlympicDelegate(
    context: Context,
    private val adapter: NavSportAdapter,
    private val clickDebounceHelper: ClickDebounceHelper,
    private val onItemClick: (position: Int, item: Item) -> Unit
) : AbsListItemAdapterDelegate<NavOlympicDelegate.Item, Any, NavOlympicDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Resolved once at construction; onBindViewHolder applies one of them with SRC_IN, so the icon
     * takes the colour fully but keeps its shape.
     */
    private val selectedTint = ContextCompat.getColor(context, R.color.white)
    private val defaultTint = ContextCompat.getColor(context, R.color.silver_chalice)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemNavOlympicBinding.inflate(inflater, parent, false)).apply {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    // Item is the holder's lateinit field set in onBindViewHolder, so the click
                    // reports whatever was last bound there.
                    onItemClick(adapterPosition, item)
                }
            }
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.item = item
        with(holder) {
            with(binding) {
                //Устанавливаем цвет если олимпиада выделена но окно спортов свернуто
                if (!adapter.isExpandedState && bindingAdapterPosition == adapter.selectedPosition) {
                    ivIcon.setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN)
                    itemView.isSelected = true
                } else {
                    ivIcon.setColorFilter(defaultTint, PorterDuff.Mode.SRC_IN)
                    itemView.isSelected = false
                }

                //Устанавливаем количество live
                if (item.olympicSports.any { it.countLiveEvents > 0 }) {
                    tvLiveEventsCount.visibility = View.VISIBLE
                    // Example: sports with 2, 0 and 3 live events show "5"; if all are 0 or the
                    // list is empty, the counter is hidden.
                    tvLiveEventsCount.text =
                        item.olympicSports.sumBy { it.countLiveEvents }.toString()
                } else {
                    tvLiveEventsCount.visibility = View.GONE
                }
            }
        }
    }

    class Holder(val binding: ItemNavOlympicBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: Item
    }

    data class Item(val olympicSports: List<SportItem>)
}
