/*
 * Binds every market-type tab except the tournaments one into a tab strip driven by the shared
 * EventDetailedTabsAdapter. Each bind reads the adapter's currentPosition to choose the text
 * colour, the background and whether the separator dash shows, so changing the selection only
 * needs rebinds. Tab width is the usable screen width split over the item count, with at most 5.5
 * tabs fitting a screen. That width is kept in itemWidth and applied again in a post after each
 * bind. A click reports the holder's adapter position through callback.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemEventDetailedTabBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedTabLineTypeDelegate(
    private val context: Context,
    private val adapter: EventDetailedTabsAdapter,
    @AttrRes private val selectedTextColor: Int,
    @AttrRes private val defaultTextColor: Int,
    @AttrRes private val selectedBgColor: Int,
    @DrawableRes private val defaultBg: Int?,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<MarketTypeTabFilter, Any, EventDetailedTabLineTypeDelegate.Holder>() {

    /**
     * Usable strip width in pixels: the screen width minus 28 dp, computed once when the delegate
     * is built.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(28F)
    /**
     * Shared by all holders of this delegate and 0 until first computed. calculateItemWidth
     * overwrites it, and so does the statistics tab's post in onBindViewHolder.
     */
    private var itemWidth = 0
    private val inflater = LayoutInflater.from(context)

    @DrawableRes
    private val selectedBg = R.drawable.bg_auth_tab_grey
    /**
     * Read on every call rather than cached, so colours, background and dash always follow the
     * adapter's latest selection.
     */
    private fun getCurSelectedPosition() = adapter.currentPosition

    companion object {
        private const val ITEMS_ON_SCREEN = 5.5
    }

    /**
     * Public so callers can set it back to true and force a recompute on the next bind.
     * onBindViewHolder clears it after one recompute, while onCreateViewHolder recomputes
     * regardless.
     */
    var isNeedCalculateItemWidth = true
    private fun calculateItemWidth() {
        // Fewer than 5.5 items means 5 or fewer, which fill the width evenly: 1000 px over 4 items
        // gives 250. With 8 items the Int is divided by the Double, so 1000 / 5.5 = 181.8,
        // truncated to 181.
        itemWidth = if (adapter.itemCount < ITEMS_ON_SCREEN)
            screenWidth / adapter.itemCount
        else screenWidth.div(ITEMS_ON_SCREEN).toInt()
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int)
            : Boolean {
        // Exact complement of EventDetailedTabTournamentsDelegate.isForViewType, so each
        // MarketTypeTabFilter goes to exactly one of the two delegates.
        return item is MarketTypeTabFilter && item.idTab != MarketTypeTabFilter.TAB_ID_TOURNAMENTS
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemEventDetailedTabBinding.inflate(inflater, parent, false))
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the listener is attached, so
            // it stays right after items move. It can be RecyclerView.NO_POSITION if the holder is
            // no longer bound.
            callback.invoke(holder.bindingAdapterPosition)
        }
        calculateItemWidth()
        holder.itemView.updateLayoutParams {
            this.width = itemWidth
        }
        return holder
    }

    override fun onBindViewHolder(
        item: MarketTypeTabFilter,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding

        // Gives each tab kind a fixed view id so it can be found by id, for example in tests.
        // Unrecognised tab ids fall back to R.id.vgRoot.
        viewHolder.itemView.id = when (item.idTab) {
            MarketTypeTabFilter.TAB_ID_ALL -> R.id.vgMarketAll
            MarketTypeTabFilter.TAB_ID_EXODUS -> R.id.vgMarketResult
            MarketTypeTabFilter.TAB_ID_FORA -> R.id.vgMarketHandicap
            MarketTypeTabFilter.TAB_ID_TOTAL -> R.id.vgMarketTotal
            MarketTypeTabFilter.TAB_ID_CARDS -> R.id.vgMarketCards
            MarketTypeTabFilter.TAB_ID_SCORE -> R.id.vgMarketScore
            MarketTypeTabFilter.TAB_ID_CORNERS -> R.id.vgMarketCorners
            MarketTypeTabFilter.TAB_ID_COMBO -> R.id.vgMarketCombo
            MarketTypeTabFilter.TAB_ID_STATISTICS -> R.id.vgMarketStatistics
            MarketTypeTabFilter.TAB_ID_PLAYERS -> R.id.vgMarketPlayers
            MarketTypeTabFilter.TAB_ID_CYBER_MATCH -> R.id.vgMarketCyberMatch
            MarketTypeTabFilter.TAB_ID_CYBER_MAP -> R.id.vgMarketCyberMap
            MarketTypeTabFilter.TAB_ID_TOURNAMENTS -> R.id.vgMarketTournaments
            else -> R.id.vgRoot
        }

        if (isNeedCalculateItemWidth) {
            calculateItemWidth()
            isNeedCalculateItemWidth = false
        }

        binding.tvText.text = item.titleTab

        val textColor =
            if (getCurSelectedPosition() == viewHolder.bindingAdapterPosition) selectedTextColor else defaultTextColor
        binding.tvText.setTextColor(
            ContextCompat.getColor(context, textColor)
        )

        viewHolder.binding.vgRoot.background = backgroundForPosition(viewHolder.bindingAdapterPosition)

        // Holders are recycled between tabs of this type, so both branches set margins and width
        // every time. Otherwise a holder reused after the statistics tab would keep its 8 dp
        // margins and wrap-content width.
        if (item.idTab==MarketTypeTabFilter.TAB_ID_STATISTICS){
            binding.tvText.post {
                binding.tvText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart =DimensionUtils.getDp(8F)
                    marginEnd =DimensionUtils.getDp(8F)
                }
                viewHolder.itemView.updateLayoutParams {
                    this.width = WRAP_CONTENT
                }
                // Writes the statistics item's current width into the shared itemWidth. Later
                // binds of other tabs then apply that value until calculateItemWidth runs again.
                itemWidth = viewHolder.itemView.width
            }
        } else {
            binding.tvText.post {
                binding.tvText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 0
                    marginEnd = 0
                }
                viewHolder.itemView.updateLayoutParams {
                    this.width = itemWidth
                }
            }
        }

        setupDash(viewHolder.bindingAdapterPosition, viewHolder)
    }

    private fun setupDash(i: Int, viewHolder: Holder) {
        val binding = viewHolder.binding
        // The dash is hidden on the selected tab, on the tab right after it and on the first tab.
        // With selection 2, positions 0, 2 and 3 hide it and every other position shows it.
        if (getCurSelectedPosition() != i && getCurSelectedPosition() + 1 != i && !adapter.isFirstItem(
                i
            )
        ) {
            binding.dash1.visibility = View.VISIBLE
        } else {
            binding.dash1.visibility = View.GONE
        }
    }


    /**
     * The selected tab gets bg_auth_tab_grey, passed to DrawableUtils together with
     * selectedBgColor. Other tabs get defaultBg, or a null background when defaultBg is null.
     */
    private fun backgroundForPosition(i: Int): Drawable? {
        return if (getCurSelectedPosition() == i) {
            DrawableUtils.getDrawable(
                selectedBg,
                context,
                selectedBgColor
            )
        } else {
            defaultBg?.let { DrawableUtils.getDrawable(it, context) }
        }
    }

    class Holder(val binding: ItemEventDetailedTabBinding) : RecyclerView.ViewHolder(binding.root)
}
