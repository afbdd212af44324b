/*
 * Placeholder row for a match-day line that has no odds. It inflates its own binding when
 * constructed. The title shows a Russian plural of the variant count. setBackground picks the text
 * and arrow tint and the background drawable from server-style codes, falling back to the
 * cyber-style flag.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLineEmptyMatchDayBinding

class EmptyLineMatchDayView : LinearLayout {

    private val defaultBg = R.drawable.line_match_day_koef_bg
    private val customBg = R.drawable.line_match_day_bg_light

    /**
     * Set in every constructor before any other member can use it, so the setter and setBackground
     * rely on inflate() having run.
     */
    private lateinit var binding: ItemLineEmptyMatchDayBinding

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    private fun inflate() {
        binding = ItemLineEmptyMatchDayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each assignment rebuilds the title from the line_empty_title plural, passing the count both
     * as the quantity and as the format argument.
     */
    var variantsCount: Int = 0
        set(value) {
            binding.tvTitle.text = context.getQuantityStringRu(R.plurals.line_empty_title, value, value.toString())
            field = value
        }

    /**
     * btnType 1 tints the title and arrow black. Any other value, including null, tints them
     * white_80.
     */
    fun setBackground(btnType: Int?, bg: Int?, isCyberStyle: Boolean) {
        val color = when (btnType) {
            1 -> DrawableUtils.getColor(R.color.black, context)
            2 -> DrawableUtils.getColor(R.color.white_80, context)
            else -> {
                if (isCyberStyle)
                    DrawableUtils.getColor(R.color.white_80, context)
                else
                    DrawableUtils.getColor(R.color.white_80, context)
            }
        }

        // bg 1 picks the default drawable and bg 2 the light one. For any other value, including
        // null, cyber style picks the light drawable and the regular style picks the default one.
        binding.vgRoot.background = when (bg) {
            1 -> DrawableUtils.getDrawable(defaultBg, context)
            2 -> DrawableUtils.getDrawable(customBg, context)
            else -> {
                if (isCyberStyle)
                    DrawableUtils.getDrawable(customBg, context)
                else
                    DrawableUtils.getDrawable(defaultBg, context)
            }
        }

        // The same colour goes to the title text and to the arrow's colour filter, so they always
        // match.
        binding.tvTitle.setTextColor(color)
        binding.ivArrow.setColorFilter(color)
    }
}
