/*
 * Fills a total-style line row with two koef buttons and a central parameter label. create
 * inflates the layout and builds a Holder, whose init attaches the debounced click listeners. bind
 * stores the item on the holder, picks a color scheme, then either shows the line's koefs or
 * blocks both buttons. Button 1 is tied to lineKoefs[1] and button 2 to lineKoefs[0], both for
 * display and for the index its listener reports, so the two must stay in step.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLiveLineTotalItemBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class TotalLineViewDelegate(
    context: Context,
    parent: ViewGroup,
    callback: LineViewerFactory.Callback,
    private val isCyberStyle : Boolean
) : LineViewDelegate<TotalLineViewDelegate.Holder>(context, parent, callback) {

    companion object {
        const val TAG = "TotalLineViewDelegateTAG"
    }

    /**
     * Passing true attaches the inflated root to parent directly.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = ItemLiveLineTotalItemBinding.inflate(inflater, parent, true)
        return Holder(binding, callback)
    }

    /**
     * The listeners read the lateinit holder.item, so bind has to run before any click is handled.
     */
    override fun bind(item: Item, isEventBlocked: Boolean, holder: Holder, withAnimation: Boolean, isMainScreen : Boolean, curSelectedLineType : LineTypeAdapter.Type) {
        holder.item = item
        val line = item.line
        val binding = holder.binding

        // Colors are chosen in priority order: match-day colors on the main screen, then custom
        // colors when visibilityData has a non-blank image URL, then cyber style, then the default
        // orange label.
        if (item.item.isMatchDay && isMainScreen)
        {
            binding.btnKoef1.setInactiveMatchDayColor(item.item.matchDay?.koefText,item.item.matchDay?.koefBack)
            binding.btnKoef2.setInactiveMatchDayColor(item.item.matchDay?.koefText,item.item.matchDay?.koefBack)
            ColorHelper.setMatchDayColorText(binding.tvValue,item.item.matchDay?.koefText)
        }
        else
        {
            if(!item.item.visibilityData?.imgUrl.isNullOrBlank())
            {
                binding.btnKoef1.setInactiveCustomColor(item.item.visibilityData?.btnTxtTheme,item.item.visibilityData?.btnBgTheme)
                binding.btnKoef2.setInactiveCustomColor(item.item.visibilityData?.btnTxtTheme,item.item.visibilityData?.btnBgTheme)
                ColorHelper.setMatchDayColorText(binding.tvValue,item.item.matchDay?.koefText)
            }
            else if(isCyberStyle)
            {
                binding.btnKoef1.setInactiveCyberSportStyleColor()
                binding.btnKoef2.setInactiveCyberSportStyleColor()
                binding.tvValue.setTextColor(getColor(R.color.white,binding.root.context))
            }
            else
            {
                binding.btnKoef1.setInactiveColor()
                binding.btnKoef2.setInactiveColor()
                binding.tvValue.setTextColor(ContextCompat.getColor(binding.root.context,R.color.orange_FF8A05))
            }
        }

        // A missing or blocked line takes the else branch, which hides the label and blocks both
        // buttons.
        if (line != null && !line.isBlocked) {
            binding.tvValue.isVisible = true
            binding.tvValue.text = paramWithSigns(line)
            // Needs at least two entries in lineKoefs; oldKoefs is read with getOrNull, so a
            // missing previous value gives null.
            binding.btnKoef1.updateValue(line.lineKoefs[1], line.oldKoefs?.getOrNull(1), withAnimation)
            binding.btnKoef2.updateValue(line.lineKoefs[0], line.oldKoefs?.getOrNull(0), withAnimation)
            // обработка блокировки
            if (line.isDisabled || isEventBlocked) {
                // The row is dimmed to half opacity, and the blocked flags make both click
                // listeners ignore taps.
                holder.itemView.alpha = .5f
                binding.btnKoef1.isBlocked = true
                binding.btnKoef2.isBlocked = true
            } else {
                holder.itemView.alpha = 1f
            }
            // A button is highlighted only when selectedOddPosition equals its koef index; null
            // highlights neither.
            binding.btnKoef1.setActive((line.selectedOddPosition?.equals(1)) == true)
            binding.btnKoef2.setActive((line.selectedOddPosition?.equals(0)) == true)
        } else {
            holder.itemView.alpha = 1f
            binding.btnKoef1.block()
            binding.btnKoef2.block()
            // isInvisible keeps the label's space in the layout.
            binding.tvValue.isInvisible = true
        }
    }

    /**
     * For lineParam 2.5 this yields "М 2.5 Б " with a trailing space.
     */
    private fun paramWithSigns(line: LineWithMarket): String = "${"М"} ${line.lineParam} ${"Б"} "

    class Holder(
        val binding: ItemLiveLineTotalItemBinding,
        callback: LineViewerFactory.Callback
    ) : LineViewDelegate.Holder(binding.root, callback) {

        lateinit var item: Item

        init {
            binding.btnKoef1.setOnClickListener(
                TotalLineFirstKoefClickListener(
                    DEFAULT_DELAY_MS,
                    this,
                    callback))
            binding.btnKoef2.setOnClickListener(
                TotalLineSecondKoefClickListener(
                    DEFAULT_DELAY_MS,
                    this,
                    callback))
        }

        /**
         * True only when both buttons carry the blocked flag.
         */
        override fun isAllButtonsBlocked(): Boolean =
            binding.btnKoef1.isBlocked && binding.btnKoef2.isBlocked
    }
}
