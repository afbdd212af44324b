/*
 * Shows one handicap line of an event as a row with two odds buttons and a parameter text, and
 * passes button taps to the callback. create inflates the row straight into the parent and wraps
 * it in a Holder, whose init sets up both click listeners. bind then stores the item in the
 * holder, picks a colour scheme and either blocks the row or fills in the values. The listeners
 * read the holder's item, so bind must run before the first tap, and they report index 0 for the
 * first button and 1 for the second.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLiveLineHandicapBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.views.LineKoefView

class HandicapLineViewDelegate(
    context: Context,
    parent: ViewGroup,
    callback: LineViewerFactory.Callback,
    private val isCyberStyle: Boolean,
) : LineViewDelegate<HandicapLineViewDelegate.Holder>(context, parent, callback) {
    /**
     * attachToParent is true, so the row is added to parent here and the returned binding is
     * already on screen.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding: ItemLiveLineHandicapBinding =
            ItemLiveLineHandicapBinding.inflate(inflater, parent, true)

        return Holder(binding, callback)
    }

    override fun bind(
        item: Item,
        isEventBlocked: Boolean,
        holder: Holder,
        withAnimation: Boolean,
        isMainScreen: Boolean,
        curSelectedLineType: LineTypeAdapter.Type
    ) {
        // Stored first because the click listeners act on whatever item the holder has; item is
        // lateinit, so a tap before any bind would throw.
        holder.item = item
        val line: LineWithMarket? = item.line
        val binding = holder.binding
        // Colour scheme priority: match-day colours only on the main screen, then a custom theme
        // when visibilityData has a non-blank image url, then cyber style, then the default orange
        // value text.
        if (item.item.isMatchDay && isMainScreen){
            binding.btnKoef1.setInactiveMatchDayColor(item.item.matchDay?.koefText, item.item.matchDay?.koefBack)
            binding.btnKoef2.setInactiveMatchDayColor(item.item.matchDay?.koefText, item.item.matchDay?.koefBack)

            ColorHelper.setMatchDayColorText(binding.tvValue, item.item.matchDay?.koefText)
        }else if (!item.item.visibilityData?.imgUrl.isNullOrBlank()){
            binding.btnKoef1.setInactiveCustomColor(item.item.visibilityData?.btnTxtTheme,item.item.visibilityData?.btnBgTheme)
            binding.btnKoef2.setInactiveCustomColor(item.item.visibilityData?.btnTxtTheme,item.item.visibilityData?.btnBgTheme)
            ColorHelper.setMatchDayColorText(binding.tvValue, item.item.matchDay?.koefText)
        }  else if (isCyberStyle) {
            binding.btnKoef1.setInactiveCyberSportStyleColor()
            binding.btnKoef2.setInactiveCyberSportStyleColor()
            binding.tvValue.setTextColor(DrawableUtils.getColor(R.color.white, binding.root.context))
        } else {
            binding.btnKoef1.setInactiveColor()
            binding.btnKoef2.setInactiveColor()
            binding.tvValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.orange_FF8A05))
        }
        // With no line or a blocked line, both buttons are blocked and the value is made
        // INVISIBLE, which keeps its space in the layout. Alpha is set in every branch because the
        // same holder can be bound again and would otherwise keep a dimmed state.
        if (line == null || line.isBlocked){
            holder.itemView.alpha = 1f
            binding.btnKoef1.block()
            binding.btnKoef2.block()
            binding.tvValue.visibility = View.INVISIBLE
        }else{
            binding.tvValue.visibility = View.VISIBLE
            binding.tvValue.text = paramWithSigns(line)
            // lineKoefs needs at least two entries, one per button; a missing previous koef
            // becomes null through getOrNull.
            binding.btnKoef1.updateValue(line.lineKoefs[0].toDouble(),line.oldKoefs?.getOrNull(0),withAnimation)
            binding.btnKoef2.updateValue(line.lineKoefs[1].toDouble(),line.oldKoefs?.getOrNull(1),withAnimation)
            // A disabled line or a blocked event still shows its values, but both buttons are
            // flagged blocked, so the listeners skip the callback, and the row is dimmed to half
            // alpha.
            if(line.isDisabled || isEventBlocked){
                binding.btnKoef1.isBlocked = true
                binding.btnKoef2.isBlocked = true
                holder.itemView.alpha = 0.5f
            }else{
                holder.itemView.alpha = 1f
            }
            // Only the button whose index equals selectedOddPosition is active; null leaves both
            // inactive.
            binding.btnKoef1.setActive(line.selectedOddPosition != null && line.selectedOddPosition == 0)
            binding.btnKoef2.setActive(line.selectedOddPosition != null && line.selectedOddPosition == 1)
        }
    }

    // A zero handicap is shown as is, otherwise the favorite gets "-" first and the other side "+" first
    private fun paramWithSigns(line: LineWithMarket): String =
        if (line.lineParam.trim().toIntOrNull() == 0) line.lineParam
        else if (line.favorite == 1.toByte()) "-${line.lineParam}+"
        else "+${line.lineParam}-"

    /**
     * Holds the row binding and the last bound item; the listeners it installs live as long as the
     * binding.
     */
    class Holder(val binding: ItemLiveLineHandicapBinding, callback: LineViewerFactory.Callback) :
        LineViewDelegate.Holder(binding.root, callback) {

        lateinit var item: LineViewDelegate.Item

        /**
         * True only when both buttons are blocked; one open button makes it false.
         */
        override fun isAllButtonsBlocked(): Boolean = binding.btnKoef1.isBlocked && binding.btnKoef2.isBlocked

       init {
            // Repeated clicks are ignored until the debounce delay has passed
            binding.btnKoef1.setOnClickListener(object : View.OnClickListener {
               // The flag is per button. It is cleared on every accepted tap, even when the
               // callback is skipped for a blocked button, so such a tap still starts the delay.
               var notClicked = true
               override fun onClick(v: View) {
                   if (notClicked) {
                       notClicked = false
                       val lineKoefView = v as? LineKoefView
                       // The callback fires only when a line is bound and the view is a
                       // LineKoefView that isn't blocked, with index 0 for the first side.
                       if (item.line != null && lineKoefView != null && !lineKoefView.isBlocked) {
                           callback.onLineItemClick(item.line!!, 0)
                       }
                       v.postDelayed(object : Runnable {
                           override fun run() {
                               notClicked = true
                           }
                       }, ViewCompatUtils.DEFAULT_DELAY_MS)
                   }
               }
            })
           // Same as the first button, but reports index 1.
           binding.btnKoef2.setOnClickListener(object : View.OnClickListener {
               var notClicked = true
               override fun onClick(v: View) {
                   if (notClicked) {
                       notClicked = false
                       val lineKoefView = v as? LineKoefView
                       if (item.line != null && lineKoefView != null && !lineKoefView.isBlocked) {
                           callback.onLineItemClick(item.line!!, 1)
                       }
                       v.postDelayed(object : Runnable {
                           override fun run() {
                               notClicked = true
                           }
                       }, ViewCompatUtils.DEFAULT_DELAY_MS)
                   }
               }
            })
        }
    }

    companion object {
        const val TAG: String = "HandicapLineViewDelegateTAG"
    }
}
