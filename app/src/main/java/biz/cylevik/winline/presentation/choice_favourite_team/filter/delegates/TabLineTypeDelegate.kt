/*
 * Draws a row of sport-type tabs as items of a delegated RecyclerView adapter and tracks the
 * selected tab in curSelectedPosition. A tap sends the position to the callback and then sets the
 * selection. The selection's setter asks the adapter to rebind the old and new tabs, plus their
 * right-hand neighbours, with payloads that hide or show the left dash. Each bind sets the tab's
 * title, its text colour and background by whether it is selected, a minimum width and the dash
 * state.
 */
package biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemChoiceTeamTabBinding
import biz.cylevik.winline.presentation.choice_favourite_team.SportTypeTabFilter
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TabLineTypeDelegate(
    private val context: Context,
    private val adapter: EventDetailedTabsAdapter,
    private val selectedTextColor: Int,
    private val defaultTextColor: Int,
    private val callback: (position: Int) -> Unit,
) :
    AbsListItemAdapterDelegate<SportTypeTabFilter, Any, TabLineTypeDelegate.Holder>() {
    /**
     * Typed as Nothing?, so unselected tabs always get no background.
     */
    private var defaultBG = null
    private var itemWidth: Int = 0
    /**
     * Moving from 2 to 4 fully rebinds 4 and 2, sends HIDE to 5 if 4 is not last, and sends SHOW
     * to 3. Moving from 3 to 2 skips the full notify of 3, since it already gets the HIDE payload,
     * and bind resets colour and background anyway.
     */
    var curSelectedPosition: Int = 0
        set(value) {
            if (field != value) {
                adapter.notifyItemChanged(value)
                if (!adapter.isLastItem(value)) adapter.notifyItemChanged(
                    value + 1,
                    PAYLOAD_HIDE_LEFT_DASH
                )
                adapter.notifyItemChanged(field + 1, PAYLOAD_SHOW_LEFT_DASH)
                if (field != value + 1) adapter.notifyItemChanged(field)
                field = value
            }
        }
    /**
     * The screen width minus 24dp is the space shared out among the tabs.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(24f)
    private val inflater = LayoutInflater.from(context)
    private val selectedBG: Drawable? = AppCompatResources.getDrawable(
        context,
        R.drawable.bg_auth_tab_grey
    )
    private var isFirstBind = true
    var isNeedCalculateItemWidth = true

    /**
     * With 4 tabs and a width of 1000 each gets 250. With 8 tabs each gets 1000 / 5.5, which is
     * truncated to 181. Setting isNeedCalculateItemWidth back to true makes the next bind
     * recompute the width, for example after the item count changes.
     */
    private fun calculateItemWidth() {
        itemWidth = if (adapter.itemCount < ITEMS_ON_SCREEN)
            screenWidth / adapter.itemCount else (screenWidth / ITEMS_ON_SCREEN).toInt()
        isNeedCalculateItemWidth = false
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return (item is SportTypeTabFilter)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemChoiceTeamTabBinding.inflate(inflater, parent, false))
        // The callback runs before the setter, so anything it reads from curSelectedPosition is
        // still the previous tab.
        holder.itemView.setOnClickListener {
            callback(holder.bindingAdapterPosition)
            curSelectedPosition = holder.bindingAdapterPosition
        }
        return holder
    }

    override fun onBindViewHolder(
        item: SportTypeTabFilter,
        holder: Holder,
        payloads: MutableList<Any?>,
    ) {
        with(holder.binding) {
            // The width is computed on first bind, when adapter.itemCount is non-zero, because
            // this item is being bound.
            if (isNeedCalculateItemWidth) calculateItemWidth()
            tvText.text = item.title
            tvText.setTextColor(
                ContextCompat.getColor(
                    context, if (curSelectedPosition == holder.bindingAdapterPosition)
                        selectedTextColor else defaultTextColor
                )
            )
            tvText.background = backgroundForPosition(holder.bindingAdapterPosition)
            tvText.minWidth = itemWidth
            setupDash(holder.bindingAdapterPosition, payloads, holder)
        }
    }

    /**
     * Rules apply in order, and each later rule overrides the earlier ones: selection, then
     * payload, then the first item is always hidden, then a one-time hide for position 1.
     */
    private fun setupDash(position: Int, payloads: MutableList<Any?>, holder: Holder) {
        with(holder.binding) {
            if (curSelectedPosition == position) {
                dash1.visibility = View.INVISIBLE
            } else {
                dash1.visibility = View.VISIBLE
            }
            if (payloads.contains(PAYLOAD_HIDE_LEFT_DASH)) {
                dash1.visibility = View.INVISIBLE
            } else if (payloads.contains(PAYLOAD_SHOW_LEFT_DASH)) {
                dash1.visibility = View.VISIBLE
            }
            if (adapter.isFirstItem(position)) dash1.visibility = View.INVISIBLE
            // With the initial selection at 0, tab 1's dash is hidden on the first bind, just as
            // the HIDE payload does for the tab after the selection. The flag clears the first
            // time position 1 binds.
            if (isFirstBind && holder.bindingAdapterPosition == 1) {
                dash1.visibility = View.INVISIBLE
                isFirstBind = false
            }
        }

    }

    private fun backgroundForPosition(position: Int): Drawable? {
        return if (curSelectedPosition == position) selectedBG else defaultBG
    }

    class Holder(val binding: ItemChoiceTeamTabBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val PAYLOAD_HIDE_LEFT_DASH = "PAYLOAD_HIDE_LEFT_DASH"
        private const val PAYLOAD_SHOW_LEFT_DASH = "PAYLOAD_SHOW_LEFT_DASH"
        /**
         * Kept as a Double so the division gives fractional widths; with six or more tabs each
         * tab's minimum width is a 5.5th of the available width.
         */
        private const val ITEMS_ON_SCREEN = 5.5
    }
}
