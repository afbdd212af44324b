/*
 * Renders a two-button total market row for a match-day item and reports taps on those buttons to
 * the shared callback. create inflates the binding and builds a ViewHolder whose debounced click
 * handlers read the item that bind stores on it, so bind must run before any click is handled.
 * bind first applies the match-day colours. It then either fills the parameter, both coefficients
 * and the selection state from the line, or blocks both buttons and hides the market group when
 * the line is missing or blocked. The first button maps to coefficient index 1 and the second to
 * index 0 for display, clicks and selection alike.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemLineMatchDayTotalBinding
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.views.MatchDayKoefView

class MatchDayExtendedTotalLineViewDelegate(
    context: Context,
    parent: ViewGroup,
    callback: LineViewerFactory.Callback,
    private val isCyberStyle: Boolean
) : LineViewDelegate<MatchDayExtendedTotalLineViewDelegate.ViewHolder>(context, parent, callback) {

    class ViewHolder(
        val binding: ItemLineMatchDayTotalBinding,
        callback: LineViewerFactory.Callback
    ) : Holder(binding.root, callback) {

        /**
         * Assigned in bind and read by both click handlers, so a click must not arrive before the
         * first bind.
         */
        lateinit var item: Item

        init {
            // Reports index 1, the coefficient this button shows in bind; nothing is sent when the
            // line is absent or the button is blocked.
            binding.btnKoef1.onClickDebounce {
                val btn = it as? MatchDayKoefView
                val line = item.line
                if (line != null && btn != null && !btn.isBlocked) {
                    callback.onLineItemClick(line, 1)
                }
            }
            // Mirrors btnKoef1 but reports index 0.
            binding.btnKoef2.onClickDebounce {
                val btn = it as? MatchDayKoefView
                val line = item.line
                if (line != null && btn != null && !btn.isBlocked) {
                    callback.onLineItemClick(line, 0)
                }
            }
        }

        /**
         * One unblocked button is enough for the row to count as not fully blocked.
         */
        override fun isAllButtonsBlocked(): Boolean {
            return binding.btnKoef1.isBlocked && binding.btnKoef2.isBlocked
        }
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing true attaches the inflated row to parent straight away.
        return ViewHolder(
            ItemLineMatchDayTotalBinding.inflate(inflater, parent, true),
            callback
        )
    }

    override fun bind(
        item: Item,
        isEventBlocked: Boolean,
        holder: ViewHolder,
        withAnimation: Boolean,
        isMainScreen: Boolean,
        curSelectedLineType: LineTypeAdapter.Type
    ) {
        holder.item = item
        val line = item.line
        val binding = holder.binding
        binding.btnKoef1.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )
        binding.btnKoef2.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )
        ColorHelper.setMatchDayColorText(binding.tvTitleMarket, item.item.matchDay?.koefText)
        ColorHelper.setMatchDayColorText(binding.tvValue, item.item.matchDay?.koefText)
        ColorHelper.setMatchDayColorText(binding.tvLess, item.item.matchDay?.koefText)
        ColorHelper.setMatchDayColorText(binding.tvMore, item.item.matchDay?.koefText)

        // In this branch lineKoefs needs at least two entries, because indices 0 and 1 are read
        // directly.
        if (line != null && !line.isBlocked) {
            binding.vgMarket.visibility = View.VISIBLE
            binding.tvValue.text = line.lineParam
            binding.btnKoef1.updateValue(
                line.lineKoefs[1].toDouble(),
                line.oldKoefs?.getOrNull(1),
                withAnimation
            )
            binding.btnKoef2.updateValue(
                line.lineKoefs[0].toDouble(),
                line.oldKoefs?.getOrNull(0),
                withAnimation
            )
            // Either a disabled line or a blocked event dims both buttons to 0.5 alpha and sets
            // isBlocked, which makes the click handlers drop taps.
            if (line.isDisabled || isEventBlocked) {
                binding.btnKoef1.alpha = .5f
                binding.btnKoef2.alpha = .5f
                binding.btnKoef1.isBlocked = true
                binding.btnKoef2.isBlocked = true
            } else {
                binding.btnKoef1.alpha = 1f
                binding.btnKoef2.alpha = 1f
            }
            // A selectedOddPosition of 1 highlights btnKoef1 and 0 highlights btnKoef2. Null
            // highlights neither.
            binding.btnKoef1.setActive(line.selectedOddPosition != null && line.selectedOddPosition == 1)
            binding.btnKoef2.setActive(line.selectedOddPosition != null && line.selectedOddPosition == 0)

            val title = CouponHelper.getOutcomeTitleForLine(line, item.item, curSelectedLineType)
            binding.tvTitleMarket.text = title
            // Uses GONE when the title is empty or only whitespace, so the title takes no space.
            binding.tvTitleMarket.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        } else {
            holder.itemView.alpha = 1f
            binding.btnKoef1.block()
            binding.btnKoef2.block()
            // INVISIBLE, not GONE, keeps the market group's space, so a blocked row keeps the same
            // size.
            binding.vgMarket.visibility = View.INVISIBLE
        }
    }

    companion object {
        const val TAG = "MatchDayExtendedTotalLineViewDelegateTAG"
    }
}
