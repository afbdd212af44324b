/*
 * Renders a championship header row in a RecyclerView and reports taps through onExpandClick.
 * onCreateViewHolder attaches a click listener that reads the holder's item at click time.
 * onBindViewHolder stores each Item on the holder before drawing the sport icon, the title, the
 * background and the arrow. The expand state is never changed here: the callback gets the current
 * isExpanded, and the row only changes when a new Item is bound.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemSpecialBetChampBinding
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetChampionshipDelegate.Holder
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetChampionshipDelegate.Item

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedSpecialBetChampionshipDelegate(
    private val context: Context,
    private val onExpandClick: (champId: Int, position: Int, isExpanded: Boolean) -> Unit,
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<Item, Any, Holder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds a color resource id, not a resolved color, and DrawableUtils.getDrawable receives it
     * on each bind.
     */
    private val bgColor = if (isCyberStyle) R.color.cyber_style_event_head else R.color.aluminium

    /**
     * The arrows are loaded once per delegate and shared by all holders instead of being loaded on
     * each bind.
     */
    private val arrowDown = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down)
    private val arrowUp = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ItemSpecialBetChampBinding.inflate(inflater, parent, false))
        .apply {
            // Ignores repeated clicks until the default delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                // Each holder gets its own listener, so this gate throttles taps per row, not
                // across rows.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // The item and bindingAdapterPosition are read when the click happens, so
                        // the callback reports the most recently bound Item and its current
                        // position.
                        onExpandClick(item.champ.id, bindingAdapterPosition, item.isExpanded)
                        v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
            if (isCyberStyle) {
                binding.vgRoot.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, context))
            }
        }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        // This must be set before any click, because the listener reads this lateinit field.
        viewHolder.item = item

        ImageLoader.loadSportIconOld(
            imageView = binding.ivSportIcon,
            sportId = item.champ.sportId
        )
        binding.tvTitle.text = item.champ.title

        // Both branches set the background and the arrow, so a recycled holder never keeps the
        // previous row's look.
        when {
            item.isExpanded -> {
                binding.vgBackground.background =
                    DrawableUtils.getDrawable(R.drawable.filtered_champ_bg, context, bgColor)
                binding.ivArrow.setImageDrawable(arrowDown)
            }
            else -> {
                binding.vgBackground.background =
                    DrawableUtils.getDrawable(R.drawable.filtered_champ_all_rounded_bg, context, bgColor)
                binding.ivArrow.setImageDrawable(arrowUp)
            }
        }
    }

    data class Item(
        val champ: Championship,
        val eventsCount: Int,
        val isExpanded: Boolean
    )

    class Holder(val binding: ItemSpecialBetChampBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: Item
    }
}
