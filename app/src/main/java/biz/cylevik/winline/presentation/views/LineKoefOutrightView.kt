/*
 * Shows one betting coefficient in a framed cell that can be blocked, highlighted as selected, or
 * marked with an up or down arrow animation when the value changes. Both constructors inflate the
 * binding, build one animator per arrow, then call block(), so a new view stays behind the block
 * overlay until updateValue() gets a usable value. updateValue() drives the flow: it blocks or
 * unblocks the cell, writes the formatted text and picks an arrow by comparing with the previous
 * value. Colours and backgrounds are read once at construction, setActive() applies them, and
 * block() resets the cell to the inactive style.
 */
package biz.cylevik.winline.presentation.views

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewLineKoefWithDescriptionBinding
import biz.cylevik.winline.presentation.utils.LineValueFormatter

class LineKoefOutrightView : FrameLayout {

    /**
     * Property initializers run before this body, so block() already has the colours and drawables
     * that setActive(false) needs.
     */
    constructor(context: Context) : super(context) {
        inflate()
        block()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
        block()
    }

    private lateinit var binding: ViewLineKoefWithDescriptionBinding
    /**
     * block() sets this and unblock() clears it; the view never reads it itself, so it only
     * reports state to callers.
     */
    var isBlocked = false

    private var activeBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_koef_selected_bg)
    private val activeDescriptionColor = ContextCompat.getColor(context, R.color.white)

    private var inactiveBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_koef_bg)
    private var inactiveDescriptionColor = ContextCompat.getColor(context, android.R.color.black)
    private val inactiveYesNoDescriptionColor = ContextCompat.getColor(context, R.color.orange_FF9500)

    private lateinit var animatorKoefDifUp: AnimatorSet
    private lateinit var animatorKoefDifDown: AnimatorSet

    private fun inflate() {
        binding = ViewLineKoefWithDescriptionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        bindViews()
    }

    private fun bindViews() {
        animatorKoefDifUp = KoefDifAnimator.create(binding.ivKoefUp)
        animatorKoefDifDown = KoefDifAnimator.create(binding.ivKoefDown)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animatorKoefDifUp.cancel()
        animatorKoefDifDown.cancel()
    }

    /**
     * The backing field only serves the change check, while reads come from the text view. Because
     * the field starts empty, a blank first value returns early and leaves the layout as inflated.
     */
    var koefDescription: CharSequence = ""
        get() = binding.tvKoefDescription.text
        set(value) {
            if (field == value) return

            field = value

            // A blank description fixes the root to the standard item width and hides the label
            // and its spacer; otherwise the root wraps its content to fit the label.
            if (value.isBlank()) {
                binding.vgRoot.updateSize(resources.getDimensionPixelSize(R.dimen.line_item_width))
                binding.tvKoefDescription.isVisible = false
                binding.vKoefRightMargin.isVisible = false
            } else {
                binding.vgRoot.updateSize(ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.tvKoefDescription.isVisible = true
                binding.vKoefRightMargin.isVisible = true
            }

            binding.tvKoefDescription.text = value
        }

    var koefOutrightDescription: CharSequence = ""
        get() = binding.tvKoefOutrightDescription.text
        set(value) {
            if (field == value) return

            field = value

            // Both spacers follow this label, so whichever description setter runs last decides
            // whether the right spacer is visible.
            if (value.isBlank()) {
                binding.tvKoefOutrightDescription.isVisible = false
                binding.vKoefRightMargin.isVisible = false
                binding.vKoefLeftMargin.isVisible = false
            } else {
                binding.tvKoefOutrightDescription.isVisible = true
                binding.vKoefRightMargin.isVisible = true
                binding.vKoefLeftMargin.isVisible = true
            }

            binding.tvKoefOutrightDescription.setText(value)
        }

    /**
     * Values below 1.01 block the cell before any formatting, so koef 1.0 hides the text and shows
     * the overlay even when prevKoef is set.
     */
    fun updateValue(koef: Double, prevKoef: Double?, withAnimation: Boolean) {
        if (koef < 1.01) {
            block()
            return
        }

        unblock()

        // Форматируем кф
        val oldKoefText = binding.tvKoef.text
        val newKoefText = LineValueFormatter.format(koef)
        binding.tvKoef.text = newKoefText

        // Arrows change only when the shown text changes, so a move too small to alter the
        // formatted string leaves any running arrow as it is. If koef equals prevKoef but the text
        // differs, no branch runs.
        if (newKoefText == oldKoefText) return
        when {
            prevKoef == null -> showDefault()
            koef > prevKoef -> showUp(withAnimation)
            koef < prevKoef -> showDown(withAnimation)
        }
    }

    /**
     * Both animators are cancelled before the start, so repeated rises restart the animation.
     * Without animation the up arrow is hidden, not shown still.
     */
    private fun showUp(withAnimation: Boolean) {
        // Скрываем иконку нижней стрелки
        binding.ivKoefDown.isVisible = false
        // Прекращаем анимацию нижней стрелки
        animatorKoefDifDown.cancel()

        animatorKoefDifUp.cancel()
        if (withAnimation) {
            binding.ivKoefUp.isVisible = true
            animatorKoefDifUp.start()
        } else {
            binding.ivKoefUp.isVisible = false
        }
    }

    /**
     * Mirrors showUp() for a falling value.
     */
    private fun showDown(withAnimation: Boolean) {
        // Скрываем иконку верхней стрелки
        binding.ivKoefUp.isVisible = false
        animatorKoefDifDown.cancel()
        // Прекращаем анимацию верхней стрелки
        animatorKoefDifUp.cancel()

        if (withAnimation) {
            binding.ivKoefDown.isVisible = true
            animatorKoefDifDown.start()
        } else {
            binding.ivKoefDown.isVisible = false
        }
    }

    /**
     * This also forces the inactive style, so a selected cell loses its highlight when blocked,
     * and unblock() does not bring it back.
     */
    fun block() {
        binding.tvKoef.isVisible = false
        binding.ivKoefUp.isVisible = false
        binding.ivKoefDown.isVisible = false
        binding.vgBlock.isVisible = true
        isBlocked = true
        setActive(false)
    }

    /**
     * показывает кф без всяких стрелочек
     */
    private fun showDefault() {
        // Скрываем иконку верхней стрелки
        binding.ivKoefUp.isVisible = false
        // Скрываем иконку нижней стрелки
        binding.ivKoefDown.isVisible = false
    }

    private fun unblock() {
        isBlocked = false
        binding.tvKoef.isVisible = true
        binding.vgBlock.isVisible = false
    }

    fun setActive(isActive: Boolean) {
        if (isActive) {
            binding.vgRoot.background = activeBG

            binding.tvKoef.setTextColor(activeDescriptionColor)
            binding.tvKoefDescription.setTextColor(activeDescriptionColor)
            binding.tvKoefOutrightDescription.setTextColor(activeDescriptionColor)
        } else {
            binding.vgRoot.background = inactiveBG

            binding.tvKoef.setTextColor(inactiveDescriptionColor)
            binding.tvKoefDescription.setTextColor(inactiveYesNoDescriptionColor)
            binding.tvKoefOutrightDescription.setTextColor(inactiveYesNoDescriptionColor)
        }
    }

    /**
     * Only the stored inactive text colour and background change; nothing repaints until the next
     * setActive(false) or block(), and the description colours stay the same.
     */
    fun setInactiveCyberSportStyleColor() {
        inactiveDescriptionColor = getColor(R.color.white, context)
        inactiveBG = getDrawable(R.drawable.line_koef_bg, context, R.color.cyber_style_not_selected_koef_bg)
    }
}
