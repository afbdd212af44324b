/*
 * Draws the championship header rows in a tournament's event list as a RecyclerView adapter
 * delegate for Item entries. On bind, a row counts as expanded when the next entry in the shared
 * adapter's list is a SportEvent. A click flips that state, tells the Callback the row's position
 * and the new value, and redraws the arrow and background. The arrow's isSelected flag is the
 * state that updateBackground reads to pick rounded corners and, in cyber style, the border
 * drawable and bottom margin.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemChampionatBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.FilteredEventsAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentEventsTitleDelegate(
    private val drawableHelper: DrawableHelper,
    context: Context,
    private val callback: Callback,
    private val adapter: FilteredEventsAdapter,
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<TournamentEventsTitleDelegate.Item, Any, TournamentEventsTitleDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val inFavDrawable: Int = R.drawable.ic_favorites_event_detailed_act
    private val whiteColor: Int = R.color.white
    private val notInFavDrawable: Int = R.drawable.ic_favorited_filtered_champ
    private val arrowDownIcon: Int = R.drawable.ic_arrow_down
    private val arrowUpIcon: Int = R.drawable.ic_arrow_up
    /**
     * Fixed when the delegate is built, so switching isCyberStyle needs a new delegate.
     */
    private val bgColor: Int = if (isCyberStyle) R.color.cyber_style_event_head else R.color.aluminium
    private val topRoundedBg: Int = R.drawable.filtered_champ_bg
    private val allRoundedBg: Int =R.drawable.filtered_champ_all_rounded_bg

    companion object {
        private const val CLICK_DELAY = 250L
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemChampionatBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // Set up once per holder. The position is read at click time, so a recycled holder reports
        // the row it shows now.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Ignores repeated clicks until the debounce delay has passed
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    val binding = holder.binding
                    val selected = binding.btnArrow.isSelected
                    // The callback gets the new state before the arrow changes, so it must not
                    // depend on the arrow's current look. Selected means expanded and shows the
                    // down arrow.
                    callback.onItemExpandedStateChanged(holder.bindingAdapterPosition, !selected)
                    binding.btnArrow.isSelected = !selected
                    if (binding.btnArrow.isSelected) {
                        drawableHelper.setImageDrawable(arrowDownIcon, binding.btnArrow)
                    } else {
                        drawableHelper.setImageDrawable(arrowUpIcon, binding.btnArrow)
                    }
                    // Rounded corners and the cyber border depend on the arrow's selected flag, so
                    // this runs after the flag flips.
                    updateBackground(holder)
                    v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        val binding = viewHolder.binding
        binding.tvTitle.text = item.title
        // Expanded state comes from the list, not from the Item. For example, with items [Item,
        // SportEvent] at position 0 the result is true, while a header in the last position gets
        // false. The cast throws if the adapter is not a ChangableLineTypeAdapter.
        val nextItemEvent: Boolean = (adapter as ChangableLineTypeAdapter).isNextItemEvent(viewHolder.bindingAdapterPosition)
        binding.btnArrow.isSelected = nextItemEvent
        if (nextItemEvent) {
            drawableHelper.setImageDrawable(arrowDownIcon, binding.btnArrow)
        } else {
            drawableHelper.setImageDrawable(arrowUpIcon, binding.btnArrow)
        }
        // The favourite button is hidden, but updateBackground still sets its icon from its
        // selected state.
        binding.btnFavorite.visibility = View.GONE
        updateBackground(viewHolder)
        ImageLoader.loadCountryOrSportIcon(
            binding.ivSportIcon,
            item.sportId,
            item.flagX,
            item.flagY
        )
    }

    private fun updateBackground(viewHolder: Holder) {
        val binding: ItemChampionatBinding = viewHolder.binding
        // An expanded header rounds only its top edge so it joins the events below. A collapsed
        // header is rounded on all sides.
        if (binding.btnArrow.isSelected) {
            drawableHelper.setBackground(topRoundedBg, binding.vgDataContainer, bgColor)
        } else {
            drawableHelper.setBackground(allRoundedBg, binding.vgDataContainer, bgColor)
        }
        binding.ivCyberBorder.visibility = if(isCyberStyle) View.VISIBLE else View.GONE
        if (isCyberStyle) {
            val drawable = if (binding.btnArrow.isSelected)
                getDrawable(R.drawable.filtered_champ_bg, binding.root.context, R.color.cyber_border_start_color) else
                getDrawable(R.drawable.bg_dota_event_border_12, binding.root.context)
            binding.ivCyberBorder.background = drawable
            // Collapsed rows leave half a dp at the bottom so the cyber border stays visible under
            // the container. Expanded rows remove it so the header meets the events below.
            if (binding.btnArrow.isSelected) {
                binding.vgDataContainer.updateMargin(bottom = 0)
            } else {
                binding.vgDataContainer.updateMargin(bottom = 0.5f.dp)
            }
        }

        if (binding.btnFavorite.isSelected) {
            drawableHelper.setImageDrawable(inFavDrawable, binding.btnFavorite, whiteColor) }
        else {
            drawableHelper.setImageDrawable(notInFavDrawable, binding.btnFavorite)
        }
    }

    private fun ChangableLineTypeAdapter.isNextItemEvent(position: Int): Boolean {
        // The && stops before indexing, so asking about the last position gives false instead of
        // an out-of-range error.
        return hasNextItem(position) && items[position + 1] is SportEvent
    }

    private fun ChangableLineTypeAdapter.hasNextItem(position: Int): Boolean {
        return (position + 1) < items.size
    }

    interface Callback {
        fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean)
    }

    class Holder(val binding: ItemChampionatBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(
        val id: Int,
        val title: String,
        val sportId: Int,
        val flagX: Int,
        val flagY: Int,
        val isLive: Boolean,
        val zonedDayOfYear: Int
    ) {
        /**
         * Only id takes part in equality and hashing. Two Items with the same id but different
         * titles or flags count as equal.
         */
        override fun hashCode(): Int {
            return id
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (javaClass != other?.javaClass)
                return false

            other as Item
            return id == other.id
        }
    }
}
