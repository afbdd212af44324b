/*
 * Binds only the tournaments tab into the same strip, with the same selection-driven text colour,
 * background and dash rules as EventDetailedTabLineTypeDelegate. It also tints the icon to the
 * text colour. Width starts as the usable screen width split over the item count, at most 5.5 tabs
 * per screen. A post after layout switches the item to wrap-content when the title does not fit,
 * and stores the resulting width in itemWidth. Clicks report the adapter position through
 * callback.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.isEllipsize
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemEventDetailedTabTournamentsBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedTabTournamentsDelegate(
    private val context: Context,
    private val adapter: EventDetailedTabsAdapter,
    @AttrRes private val selectedTextColor: Int,
    @AttrRes private val defaultTextColor: Int,
    @AttrRes private val selectedBgColor: Int,
    @DrawableRes private val defaultBg: Int?,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<MarketTypeTabFilter, Any, EventDetailedTabTournamentsDelegate.Holder>() {

    /**
     * Shared by all tournaments holders and stays 0 until the first bind runs calculateItemWidth.
     * It is also overwritten by the post in onBindViewHolder.
     */
    private var itemWidth = 0

    private val inflater = LayoutInflater.from(context)

    @DrawableRes
    private val selectedBg = R.drawable.bg_auth_tab_grey
    private fun getCurSelectedPosition() = adapter.currentPosition

    companion object {
        private const val ITEMS_ON_SCREEN = 5.5
    }

    /**
     * Cleared inside calculateItemWidth itself, so the width is computed once per delegate unless
     * a caller sets this back to true.
     */
    var isNeedCalculateItemWidth = true

    /**
     * Uses a 24 dp margin, unlike the 28 dp in EventDetailedTabLineTypeDelegate, so the two
     * delegates compute different widths for the same item count.
     */
    private val screenWidth =
        DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(24F)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Accepts only the tournaments tab id, the one case EventDetailedTabLineTypeDelegate
        // rejects.
        return item is MarketTypeTabFilter && item.idTab == MarketTypeTabFilter.TAB_ID_TOURNAMENTS
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemEventDetailedTabTournamentsBinding.inflate(inflater, parent, false))
        holder.itemView.setOnClickListener {
            callback.invoke(holder.bindingAdapterPosition)
        }
        // Applies whatever itemWidth holds at creation time, which is 0 if no item has been bound
        // yet. onBindViewHolder applies the width again.
        holder.itemView.updateSize(itemWidth)
        return holder
    }

    override fun onBindViewHolder(
        item: MarketTypeTabFilter,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding

        if (isNeedCalculateItemWidth)
            calculateItemWidth()

        binding.tvText.text = item.titleTab

        val textColor =
            if (getCurSelectedPosition() == viewHolder.bindingAdapterPosition) selectedTextColor else defaultTextColor
        binding.tvText.setTextColor(ContextCompat.getColor(context, textColor))
        viewHolder.binding.vgRoot.background =
            backgroundForPosition(viewHolder.bindingAdapterPosition)

        // SRC_IN replaces the icon's colours with the text colour while keeping its shape, so the
        // icon follows selection the same way the title does.
        binding.ivIcon.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, textColor),
                PorterDuff.Mode.SRC_IN
            )
        )

        // Reset to the computed width on every bind, so a recycled holder that was switched to
        // wrap-content starts fixed again. The post then widens it only when isEllipsize reports
        // that the title does not fit.
        viewHolder.itemView.updateSize(itemWidth)
        binding.tvText.post {
            if (binding.tvText.isEllipsize(item.titleTab)) {
                viewHolder.itemView.updateSize(WRAP_CONTENT)
                // The measured width is kept in the shared itemWidth, so later binds and newly
                // created holders use it instead of the computed share.
                itemWidth = viewHolder.itemView.width
            }
        }

        setupDash(viewHolder.bindingAdapterPosition, viewHolder)


    }

    private fun calculateItemWidth() {
        itemWidth = if (adapter.itemCount < ITEMS_ON_SCREEN)
            // Example: 5 items over 1000 px gives 200 each, while 7 items gives 1000 / 5.5 =
            // 181.8, truncated to 181.
            screenWidth / adapter.itemCount
        else screenWidth.div(ITEMS_ON_SCREEN).toInt()
        isNeedCalculateItemWidth = false

    }

    private fun setupDash(i: Int, viewHolder: Holder) {
        val binding = viewHolder.binding
        // Same dash rule as the line-type delegate: hidden on the selected tab, on the tab after
        // it and on position 0.
        if (getCurSelectedPosition() != i && getCurSelectedPosition() + 1 != i && !adapter.isFirstItem(
                i
            )
        ) {
            binding.dash1.visibility = View.VISIBLE
        } else {
            binding.dash1.visibility = View.GONE
        }
    }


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

    class Holder(val binding: ItemEventDetailedTabTournamentsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
