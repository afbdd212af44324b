/*
 * Renders a horizontal strip of tournament tabs in the shared EventDetailedTabsAdapter, giving
 * each tab a width derived from the screen and highlighting the selected one. A click sends the
 * position to the callback and then sets curSelectedPosition. That setter asks the adapter to
 * redraw the affected tabs, using payloads that switch each tab's left separator dash. Each bind
 * first recomputes the tab width if a recalculation is flagged, then sets the text colour,
 * background and dash from the current selection.
 */
package biz.cylevik.winline.presentation.rat_racing.score.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemRatRacingTabBinding
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RatRacingTournamentTabDelegate(
    private val context: Context,
    private val adapter: EventDetailedTabsAdapter,
    private val selectedTextColor: Int,
    private val defaultTextColor: Int,
    private val callback: (position: Int) -> Unit
) :
    AbsListItemAdapterDelegate<RatRacingTournamentTabDelegate.Item, Any, RatRacingTournamentTabDelegate.Holder>() {
    class Item(val title: String)


    /**
     * Width available for all tabs: the screen width minus 32 dp, which calculateItemWidth divides
     * among them.
     */
    private val screenWidth =
        DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(32f)
    private var itemWidth = 0
    private var defaultBG = null
    private val inflater = LayoutInflater.from(context)
    private val selectedBG = ContextCompat.getDrawable(context, R.drawable.bg_auth_tab_grey)
    private var isFirstBind = true
    /**
     * Public flag: setting it to true makes the next bind recompute itemWidth from the adapter's
     * current item count.
     */
    var isNeedCalculateItemWidth = true

    companion object {
        private const val ITEMS_ON_SCREEN = 5.5
        private const val PAYLOAD_HIDE_LEFT_DASH = "PAYLOAD_HIDE_LEFT_DASH"
        private const val PAYLOAD_SHOW_LEFT_DASH = "PAYLOAD_SHOW_LEFT_DASH"
    }

    var curSelectedPosition = 0
        set(value) {
            // The new tab gets a full redraw, and its right neighbour gets a payload that hides
            // its dash. The old tab's right neighbour gets a payload that shows its dash again.
            if (field != value) {
                adapter.notifyItemChanged(value)
                if (!adapter.isLastItem(value)) adapter.notifyItemChanged(
                    value + 1,
                    PAYLOAD_HIDE_LEFT_DASH
                )
                adapter.notifyItemChanged(field + 1, PAYLOAD_SHOW_LEFT_DASH)
                // The full redraw of the old tab is skipped when it is the new tab's right
                // neighbour, because that tab was just notified with the hide-dash payload.
                if (field != value + 1) adapter.notifyItemChanged(field)
                field = value
            }
        }

    private fun calculateItemWidth() {
        // Up to five tabs share the width equally; for example, 1000 px over 4 tabs gives 250 px
        // each. With six or more, each tab gets 1000 / 5.5, truncated to 181 px.
        itemWidth = if (adapter.itemCount < ITEMS_ON_SCREEN)
            screenWidth / adapter.itemCount
        else
            (screenWidth / ITEMS_ON_SCREEN).toInt()
        isNeedCalculateItemWidth = false
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemRatRacingTabBinding.inflate(
            inflater,
            parent,
            false
        )).apply {
            // The callback receives the position before curSelectedPosition changes.
            itemView.onClickDebounce {
                callback.invoke(bindingAdapterPosition)
                curSelectedPosition = bindingAdapterPosition
            }
        }
        // itemWidth is still 0 until the first bind has computed it, so bind applies the size
        // again.
        holder.itemView.updateSize(itemWidth)
        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {

            if (isNeedCalculateItemWidth) {
                calculateItemWidth()
            }

            tvText.text = item.title
            tvText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (curSelectedPosition == viewHolder.bindingAdapterPosition) selectedTextColor else defaultTextColor
                )
            )
            tvText.background = backgroundForPosition(viewHolder.bindingAdapterPosition)
            dash1.visibility = View.VISIBLE
            viewHolder.itemView.updateSize(itemWidth)
            setupDash(viewHolder.bindingAdapterPosition, payloads, viewHolder)
        }
    }

    private fun setupDash(position: Int, payloads: MutableList<Any>, viewHolder: Holder) {
        with(viewHolder.binding) {
            // Rules applied in order, each able to override the last: hide the dash on the
            // selected tab, then apply any payload, then always hide it on the first tab.
            if (curSelectedPosition == position) {
                dash1.visibility = View.INVISIBLE
            } else {
                dash1.visibility = View.VISIBLE
            }
            if (payloads.contains(PAYLOAD_HIDE_LEFT_DASH)) dash1.visibility = View.INVISIBLE
            else if (payloads.contains(PAYLOAD_SHOW_LEFT_DASH)) dash1.visibility = View.VISIBLE
            if (adapter.isFirstItem(position))
                dash1.visibility = View.INVISIBLE
            // One-off step: on the first bind the selection starts at 0, so the dash of the tab at
            // position 1 is hidden.
            if (isFirstBind && viewHolder.bindingAdapterPosition == 1) {
                dash1.visibility = View.INVISIBLE
                isFirstBind = false
            }
        }
    }

    /**
     * defaultBG is null, so only the selected tab gets a background.
     */
    private fun backgroundForPosition(position: Int): Drawable? =
        if (curSelectedPosition == position) selectedBG else defaultBG

    class Holder(val binding: ItemRatRacingTabBinding) : RecyclerView.ViewHolder(binding.root)
}
