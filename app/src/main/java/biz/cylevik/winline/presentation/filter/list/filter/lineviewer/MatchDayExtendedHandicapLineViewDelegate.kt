/*
 * Draws one two-outcome handicap line in a match-day list: two odds buttons, a parameter value
 * with a sign label per side, and an optional market title. create inflates the row and wraps it
 * in a ViewHolder; bind then recolors the row and either blocks it, when the line is missing or
 * blocked, or fills in odds, signs, active state and title. The ViewHolder keeps the bound item in
 * a lateinit field that its click listeners read, so bind must run before any tap is handled. A
 * tap passes the line and outcome index 0 or 1 to the shared callback.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.winline.databinding.ItemLineMatchDayHandicapBinding
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.views.MatchDayKoefView

class MatchDayExtendedHandicapLineViewDelegate(
    context: Context,
    parent: ViewGroup,
    callback: LineViewerFactory.Callback,
    private val isCyberStyle: Boolean
) : LineViewDelegate<MatchDayExtendedHandicapLineViewDelegate.ViewHolder>(context, parent, callback) {

    companion object {
        const val TAG = "MatchDayExtendedHandicapLineViewDelegateTAG"
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing true attaches the inflated row to parent at once, so the binding root is already
        // in the hierarchy when the holder is built.
        val binding = ItemLineMatchDayHandicapBinding.inflate(inflater, parent, true)
        return ViewHolder(binding, callback)
    }

    override fun bind(
        item: Item,
        isEventBlocked: Boolean,
        holder: ViewHolder,
        withAnimation: Boolean,
        isMainScreen: Boolean,
        curSelectedLineType: LineTypeAdapter.Type
    ) {
        // Set first because the button listeners read holder.item; a tap before the first bind
        // would throw, since the field is lateinit.
        holder.item = item

        val line = item.line
        holder.binding.btnKoef1.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )
        holder.binding.btnKoef2.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )
        ColorHelper.setMatchDayColorText(holder.binding.tvTitleMarket, item.item.matchDay?.koefText)
        ColorHelper.setMatchDayColorText(holder.binding.tvValue, item.item.matchDay?.koefText)
        ColorHelper.setMatchDayColorText(holder.binding.tvSign1, item.item.matchDay?.koefText)
        ColorHelper.setMatchDayColorText(holder.binding.tvSign2, item.item.matchDay?.koefText)

        // With no line or a blocked line, both buttons are blocked and the market group is made
        // INVISIBLE rather than GONE, so the row keeps its layout space.
        if (line == null || line.isBlocked) {
            holder.itemView.alpha = 1.0f
            holder.binding.btnKoef1.block()
            holder.binding.btnKoef2.block()
            holder.binding.vgMarket.visibility = View.INVISIBLE
        } else {
            holder.binding.vgMarket.visibility = View.VISIBLE

            setParamWithSigns(holder, line)
            // Indexes 0 and 1 of lineKoefs are read directly, so the line must carry at least two
            // odds; old odds use getOrNull, so a short or null list yields null instead of
            // failing.
            holder.binding.btnKoef1.updateValue(
                line.lineKoefs[0].toDouble(),
                line.oldKoefs?.getOrNull(0),
                withAnimation
            )
            holder.binding.btnKoef2.updateValue(
                line.lineKoefs[1].toDouble(),
                line.oldKoefs?.getOrNull(1),
                withAnimation
            )
            // isBlocked set here is what the click listeners and isAllButtonsBlocked check, so a
            // disabled line or blocked event both dims and silences the buttons.
            if (line.isDisabled || isEventBlocked) {
                holder.binding.btnKoef1.alpha = 0.5f
                holder.binding.btnKoef2.alpha = 0.5f
                holder.binding.btnKoef1.isBlocked = true
                holder.binding.btnKoef2.isBlocked = true
            } else {
                holder.binding.btnKoef1.alpha = 1.0f
                holder.binding.btnKoef2.alpha = 1.0f
            }

            // Only a selectedOddPosition of 0 or 1 marks a button active; any other value leaves
            // both inactive.
            holder.binding.btnKoef1.setActive(line.selectedOddPosition == 0)
            holder.binding.btnKoef2.setActive(line.selectedOddPosition == 1)

            val title = CouponHelper.getOutcomeTitleForLine(line, item.item, curSelectedLineType)

            holder.binding.tvTitleMarket.text = title
            holder.binding.tvTitleMarket.visibility =
                if (title.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The raw parameter text is shown unchanged; only a value that trims and parses to integer
     * zero clears the signs. For example, " 0 " gives no signs, while "1.5" fails toIntOrNull, is
     * not zero, and gets signs: "-" then "+" when favorite is 1, otherwise "+" then "-".
     */
    private fun setParamWithSigns(holder: ViewHolder, line: LineWithMarket) {
        holder.binding.tvValue.text = line.lineParam
        val value = line.lineParam.trim().toIntOrNull()
        if (value == 0) {
            holder.binding.tvSign1.text = ""
            holder.binding.tvSign2.text = ""
        } else {
            if (line.favorite == 1.toByte()) {
                holder.binding.tvSign1.text = "-"
                holder.binding.tvSign2.text = "+"
            } else {
                holder.binding.tvSign1.text = "+"
                holder.binding.tvSign2.text = "-"
            }
        }
    }

    class ViewHolder(val binding: ItemLineMatchDayHandicapBinding, callback: LineViewerFactory.Callback) :
        Holder(binding.root, callback) {
        lateinit var item: Item
        /**
         * True only when both buttons carry the blocked flag; one open button is enough to report
         * false.
         */
        override fun isAllButtonsBlocked(): Boolean =
            binding.btnKoef1.isBlocked && binding.btnKoef2.isBlocked

        init {
            // Each button ignores repeated taps for 250 ms
            binding.btnKoef1.setOnClickListener(object : View.OnClickListener {
                // Per-listener flag; it is cleared on every accepted tap, even when the tap is not
                // forwarded because the line is null or the button blocked, and the posted action
                // restores it.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        val button = view as? MatchDayKoefView
                        val line = item.line
                        if (line != null && button != null && !button.isBlocked) {
                            callback.onLineItemClick(line, numberOutcome = 0)
                        }
                        view.postDelayed({ notClicked = true }, 250)
                    }
                }
            })
            // Same guard as the first button, but reports outcome index 1.
            binding.btnKoef2.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        val button = view as? MatchDayKoefView
                        val line = item.line
                        if (line != null && button != null && !button.isBlocked) {
                            callback.onLineItemClick(line, numberOutcome = 1)
                        }
                        view.postDelayed({ notClicked = true }, 250)
                    }
                }
            })
        }
    }
}
