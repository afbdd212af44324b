/*
 * Placeholder row for a line that has no odds. It inflates its own binding, shows a pluralised
 * count of variants, and offers several styling entry points. These cover match-day, custom, cyber
 * and default looks. Each entry point sets the background, title colour and arrow tint directly.
 * So whichever is called last decides the look.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLineEmptyBinding

class EmptyLineView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    /**
     * Declared after the constructors, but it is a lateinit field, so inflate() assigns it before
     * it is read.
     */
    private lateinit var binding: ItemLineEmptyBinding

    private fun inflate() {
        binding = ItemLineEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Setting the count rewrites the title from the line_empty_title plural, with the count as
     * both the quantity and the text.
     */
    var variantsCount: Int = 0
        set(value) {
            binding.tvTitle.text = context.getQuantityStringRu(R.plurals.line_empty_title, value, value.toString())
            field = value
        }

    /**
     * btnType 1 gives a black title and arrow; null or any other value gives white_80.
     */
    fun setMatchDayBackground(btnType: Int?, bg: Int?){
        val color = when (btnType) {
            1 -> ContextCompat.getColor(context, R.color.black)
            else -> ContextCompat.getColor(context, R.color.white_80)
        }

        binding.vgRoot.background = when (bg){
            2 ->
                ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
            else ->
                ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
        }

        binding.vgRoot.background = ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
        binding.tvTitle.setTextColor(color)
        binding.ivArrow.setColorFilter(color)
    }

    /**
     * The colours here are the reverse of the match-day case: btnType 2 gives white, and anything
     * else, including null, gives black.
     */
    fun setCustomBackground(btnType: Int?, bg: Int?){
        when (btnType) {
            2 -> {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.black))
            }
        }

        // bg 1 selects the koef drawable; any other value, including null, selects the light
        // match-day drawable.
        binding.vgRoot.background = when (bg){
            1 ->
                ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
            else ->
                ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
        }

    }

    /**
     * true applies the cyber colours; false hands over to setDefaultBg.
     */
    fun setCyberStyle(isCyberStyle: Boolean){
        when(isCyberStyle){
            true -> {
                val color = DrawableUtils.getColor(R.color.white, context)
                // SRC_IN keeps the arrow's shape but paints it fully in the given colour.
                val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

                binding.tvTitle.setTextColor(color)
                binding.ivArrow.setColorFilter(filter)

                // The inactive special-line drawable is loaded with the cyber not-selected colour
                // as a third argument.
                binding.vgRoot.background = DrawableUtils.getDrawable(
                    R.drawable.special_line_inactive_bg,
                    context,
                    R.color.cyber_style_not_selected_koef_bg
                )
            }

            false -> setDefaultBg()
        }
    }

    /**
     * Restores the plain look: the regular koef background, with black text and a black arrow.
     */
    fun setDefaultBg(){
        binding.vgRoot.background = ContextCompat.getDrawable(context, R.drawable.line_koef_bg)
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.black))
    }


}
