/*
 * Adapter delegate that draws a country championship header with an expand arrow, a favorite
 * button, a sport or flag icon and a background that depends on the expanded state. On bind, the
 * expanded state is not stored in the item; it is derived from whether the next adapter item is a
 * SportEvent. updateBackground reads the arrow's and favorite button's selected flags to choose
 * backgrounds, border, margin and icon, and is shared with ChampionshipExpandClickListener. That
 * listener flips the arrow and reports through Callback, as the favorite listener does. The
 * drawable helper, callback and arrow icons are internal so both listeners can reach them.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemChampionatBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ChampionshipDelegate(
    internal val drawableHelper: DrawableHelper,
    context: Context,
    internal val callback: Callback,
    private val adapter: FilteredEventsAdapter,
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<CountryChampionship, Any, ChampionshipDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val inFavDrawable = R.drawable.ic_favorites_event_detailed_act
    private val whiteColor = R.color.white
    private val notInFavDrawable = R.drawable.ic_favorited_filtered_champ
    internal val arrowDownIcon = R.drawable.ic_arrow_down
    internal val arrowUpIcon = R.drawable.ic_arrow_up
    /**
     * Cyber style swaps the header fill color; the same flag also drives the border handling in
     * updateBackground.
     */
    private val bgColor =
        if (isCyberStyle) R.color.cyber_style_event_head else R.color.aluminium
    private val topRoundedBg = R.drawable.filtered_champ_bg
    private val allRoundedBg = R.drawable.filtered_champ_all_rounded_bg

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CountryChampionship
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemChampionatBinding.inflate(inflater, parent, false)).apply {
            // The expand listener uses the shared DEFAULT_DELAY_MS window, while the favorite
            // button uses the local 250 ms CLICK_DELAY.
            itemView.setOnClickListener(ChampionshipExpandClickListener(DEFAULT_DELAY_MS, this, this@ChampionshipDelegate))
            binding.btnFavorite.setOnClickListener(ChampionshipFavoriteClickListener(CLICK_DELAY, this@ChampionshipDelegate, this))
        }
    }

    override fun onBindViewHolder(
        item: CountryChampionship,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            tvTitle.text = title(item)


            // The adapter must be a ChangableLineTypeAdapter or the cast throws. With items
            // [championship, event, …] the header at 0 is followed by a SportEvent, so it is shown
            // as expanded; a header that is last or followed by another header is collapsed.
            val isSelected =
                isNextItemEvent(
                    adapter as ChangableLineTypeAdapter,
                    viewHolder.bindingAdapterPosition
                )

            btnArrow.isSelected = isSelected
            if (btnArrow.isSelected) {
                drawableHelper.setImageDrawable(arrowDownIcon, btnArrow)
            } else {
                drawableHelper.setImageDrawable(arrowUpIcon, btnArrow)
            }

            // The favorite button is hidden on every bind; updateBackground still sets its icon
            // from the selected flag.
            btnFavorite.visibility = View.GONE
            updateBackground(viewHolder)
            // The flag coordinates are converted to Int before being passed to the image loader.
            ImageLoader.loadCountryOrSportIcon(ivSportIcon, item.sportId, item.country.flagX.toInt(), item.country.flagY.toInt())
        }
    }

    /**
     * Reads selected flags set on bind or by the click listeners, so it must run after those flags
     * change to keep the visuals in sync.
     */
    internal fun updateBackground(viewHolder: Holder) {
        val binding = viewHolder.binding
        // When expanded, the top-rounded shape lets the header join the event rows below it; when
        // collapsed, all corners are rounded.
        if (binding.btnArrow.isSelected) {
            drawableHelper.setBackground(topRoundedBg, binding.vgDataContainer, bgColor)
        } else {
            drawableHelper.setBackground(allRoundedBg, binding.vgDataContainer, bgColor)
        }

        binding.ivCyberBorder.isVisible = isCyberStyle
        if (isCyberStyle) {
            binding.ivCyberBorder.background =
                if (binding.btnArrow.isSelected) getDrawable(R.drawable.filtered_champ_bg,binding.root.context, R.color.cyber_border_start_color)
                else getDrawable(R.drawable.bg_dota_event_border_12, binding.root.context)
            // When expanded, the bottom margin is removed so the header meets the rows below; when
            // collapsed, a 0.5 dp margin is left.
            if (binding.btnArrow.isSelected) {
                binding.vgDataContainer.updateMargin(bottom = 0)
            } else {
                binding.vgDataContainer.updateMargin(bottom = getDp(0.5f))
            }
        }
        // A selected favorite shows the active icon tinted white; otherwise the plain icon is
        // drawn without a tint.
        if (binding.btnFavorite.isSelected) {
            drawableHelper.setImageDrawable(inFavDrawable, binding.btnFavorite, whiteColor)
        } else {
            drawableHelper.setImageDrawable(notInFavDrawable, binding.btnFavorite)
        }
    }

    private fun isNextItemEvent(
        adapter: ChangableLineTypeAdapter,
        position: Int
    ): Boolean {
        // Out-of-range positions, including the last item, count as not followed by an event.
        return if (hasNextItem(adapter, position)) {
            adapter.items[position + 1] is SportEvent
        } else {
            false
        }
    }

    private fun hasNextItem(
        adapter: ChangableLineTypeAdapter,
        position: Int
    ): Boolean {
        // For example, with 3 items, position 1 gives 2 < 3 (true) and position 2 gives 3 < 3
        // (false).
        return position + 1 < adapter.items.size
    }

    private fun title(item: CountryChampionship): String {
        return "${item.title} | ${item.country.name}"
    }

    /**
     * Implemented by the screen hosting the list; both methods receive the holder's
     * bindingAdapterPosition at click time.
     */
    interface Callback {

        fun onChangeChampionshipFavoritedStatus(position: Int)
        fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean)
    }

    class Holder(val binding: ItemChampionatBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * CLICK_DELAY is the debounce window in milliseconds for the favorite button only.
     */
    companion object {
        private const val CLICK_DELAY = 250L
    }
}
