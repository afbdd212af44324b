/*
 * A FrameLayout that shows one formatted coefficient value, hides it behind a block label when the
 * value is below 1.01, and flashes an up or down indicator when the shown text changes. Both
 * constructors inflate the binding and create the animators before calling block(), because
 * block() and setActive() read the bound views. The style setters only store backgrounds, colors
 * and arrows; nothing changes on screen until setActive() or block() applies them. isBlocked and
 * koefDescription interact: the description's visibility depends on the blocked state, and
 * unblock() reads the description back.
 */
package biz.cylevik.winline.presentation.views

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewLineKoefBinding
import biz.cylevik.winline.presentation.utils.LineValueFormatter

class LineKoefView : FrameLayout {

    /**
     * Created in bindViews() for the up and down indicator images, and cancelled in
     * onDetachedFromWindow() so they stop once the view leaves the window.
     */
    private lateinit var animatorKoefDifUp: AnimatorSet;
    private lateinit var animatorKoefDifDown: AnimatorSet;
    /**
     * Set by block() and unblock(); the koefDescription setter reads it so that a description set
     * while blocked stays hidden.
     */
    var isBlocked: Boolean = false
    private var inactiveArrow: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_orange)
    private var activeArrow: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_white)
    private var activeBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_koef_selected_bg)
    private val activeDescriptionColor: Int = ContextCompat.getColor(context, R.color.white)
    private var blockBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_koef_bg_block)
    private var blockDescriptionColor: Int = ContextCompat.getColor(context, R.color.black)
    private var inactiveBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_koef_bg)
    /**
     * Replaced by the inactive style setters, and read by block() for the block label's text color
     * and by setActive(false).
     */
    private var inactiveDescriptionColor: Int = ContextCompat.getColor(context, android.R.color.black)
    /**
     * The only inactive color no setter changes, so the description keeps this color whatever
     * inactive style is chosen.
     */
    private val inactiveYesNoDescriptionColor: Int = ContextCompat.getColor(context, R.color.orange_FF9500)
    /**
     * Assigned in inflate(), which both constructors call before anything else reads the views.
     */
    private lateinit var binding: ViewLineKoefBinding

    constructor(context: Context) : super(context) {
        inflate()
        block()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        inflate()
        block()
    }

    private fun inflate() {
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        binding = ViewLineKoefBinding.inflate(LayoutInflater.from(context), this, true)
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
     * Example: koef 1.00 blocks the view; koef 1.55 with prevKoef 1.50 shows the up indicator.
     * Direction is judged on the raw doubles, but only after the formatted text has changed.
     */
    fun updateValue(koef: Double, prevKoef: Double?, withAnimation: Boolean) {
        // The threshold is exclusive: 1.01 itself is shown, while 1.009 or 0 blocks the view.
        if (koef < 1.01) {
            block()
            return
        }
        // Unblocking first makes tvKoef visible again before its text is replaced.
        unblock()

        val lastValue = binding.tvKoef.text
        val value = LineValueFormatter.format(koef)
        binding.tvKoef.text = value
        // When the formatter gives the same text as before, the indicators are left as they were,
        // even if koef and prevKoef differ.
        if (value == lastValue) {
            return
        }
        // With no previous value both indicators are hidden. When koef equals prevKoef but the
        // text still changed, no branch runs and the indicators stay unchanged.
        if (prevKoef == null) {
            showDefault()
        } else if (koef > prevKoef) {
            showUp(withAnimation)
        } else if (koef < prevKoef) {
            showDown(withAnimation)
        }
    }

    /**
     * Widens the root to the elevated width, strikes through the normal value and shows the
     * elevated value beside a double arrow. A textColor of 2 picks the white arrow and anything
     * else the orange one, but the choice is only stored and appears at the next setActive(false).
     */
    fun setActiveElevated(elevatedKoef : Double, textColor: Int?) {
        ViewCompatUtils.updateSize(binding.vgRoot, resources.getDimensionPixelSize(R.dimen.line_item_elevated_width))
        binding.tvKoef.paintFlags = binding.tvKoef.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvElevatedKoef.text = LineValueFormatter.format(elevatedKoef)
        binding.ivDoubleArrow.visibility = View.VISIBLE
        binding.tvElevatedKoef.visibility = View.VISIBLE
        inactiveArrow = if (textColor != null && textColor == 2) {
            ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_white)
        }
        else
            {
                ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_orange)
            }
    }

    /**
     * The getter reads the TextView, while the setter compares against the backing field. Setting
     * the same value again returns early and does not re-check isBlocked.
     */
    var koefDescription: CharSequence = ""
        get() {
            return binding.tvKoefDescription.text
        }
        set(value) {
            if (field == value) {
                return
            }
            field = value

            // Whitespace-only text counts as blank, so it gives the narrow width and a hidden
            // description.
            if (value.isNotBlank()) {
                ViewCompatUtils.updateSize(binding.vgRoot, resources.getDimensionPixelSize(R.dimen.line_item_width_with_description))
                if (isBlocked) {
                    binding.tvKoefDescription.visibility = View.GONE
                    binding.vKoefRightMargin.visibility = View.GONE
                } else {
                    binding.tvKoefDescription.visibility = View.VISIBLE
                    binding.vKoefRightMargin.visibility = View.VISIBLE
                }
            } else {
                ViewCompatUtils.updateSize(binding.vgRoot, resources.getDimensionPixelSize(R.dimen.line_item_width))
                binding.tvKoefDescription.visibility = View.GONE
                binding.vKoefRightMargin.visibility = View.GONE
            }

            binding.tvKoefDescription.text = value
        }

    /**
     * Reverses setActiveElevated(): it restores the base width and hides the elevated value and
     * arrow.
     */
    fun setInactiveElevated() {
        ViewCompatUtils.updateSize(binding.vgRoot, resources.getDimensionPixelSize(R.dimen.line_item_width))
        // Masking with the inverted flag clears only the strike-through bit and keeps the other
        // paint flags.
        binding.tvKoef.paintFlags = binding.tvKoef.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        binding.ivDoubleArrow.visibility = View.GONE
        binding.tvElevatedKoef.visibility = View.GONE
    }
    /**
     * btnType 1 gives black inactive text and any other value white; bg 2 gives the light
     * background and any other value the match-day one. It also replaces the active and block
     * styles and the inactive arrow.
     */
    fun setInactiveMatchDayColor(btnType: Int?, bg: Int?) {
        inactiveDescriptionColor =
            if (btnType != null && btnType == 1) {
                ContextCompat.getColor(context, R.color.black)
            } else {
                ContextCompat.getColor(context, R.color.white)
            }
        inactiveBG =
            if (bg != null && bg == 2) {
                ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
            }
            else {
                ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
            }
        activeBG =
            ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_selected_bg)
        blockBG = ContextCompat.getDrawable(context, R.drawable.line_koef_bg_block_match_day)
        blockDescriptionColor = ContextCompat.getColor(context, R.color.white)
        inactiveArrow = ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_white)
    }
    /**
     * Resets only the inactive text color and background; any active background or arrow set by
     * the match-day setter stays.
     */
    fun setInactiveColor() {
        inactiveDescriptionColor =
                ContextCompat.getColor(context, R.color.black)
        inactiveBG =
                ContextCompat.getDrawable(context, R.drawable.line_koef_bg)
    }

    /**
     * White inactive text on a background that DrawableUtils builds from line_koef_bg and the
     * cyber-style color.
     */
    fun setInactiveCyberSportStyleColor() {
        inactiveDescriptionColor =
                DrawableUtils.getColor(R.color.white, context)
        inactiveBG =
                DrawableUtils.getDrawable(R.drawable.line_koef_bg, context, R.color.cyber_style_not_selected_koef_bg)
    }
    /**
     * The mapping is reversed from setInactiveMatchDayColor(): btnType 2 gives white text, and bg
     * 1 gives the match-day background while other values give the light one.
     */
    fun setInactiveCustomColor(btnType: Int?, bg: Int?) {
        inactiveDescriptionColor =
                if (btnType != null && btnType == 2 ) {
                    ContextCompat.getColor(context, R.color.white)
                } else {
                    ContextCompat.getColor(context, R.color.black)
                }
        inactiveBG =
             if (bg != null && bg == 1)  {
                 ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
             }
             else {
                 ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
             }
    }

    /**
     * Hides the opposite indicator and cancels both animators, so only one can run. Without
     * animation the up indicator is hidden too, leaving no direction shown.
     */
    private fun showUp(withAnimation: Boolean) {
        binding.ivKoefDown.visibility = View.GONE
        animatorKoefDifDown.cancel()
        animatorKoefDifUp.cancel()
        if (withAnimation) {
            binding.ivKoefUp.visibility = View.VISIBLE
            animatorKoefDifUp.start()
        } else {
            binding.ivKoefUp.visibility = View.GONE
        }
    }

    private fun showDown(withAnimation: Boolean) {
        binding.ivKoefUp.visibility = View.GONE
        animatorKoefDifDown.cancel()
        animatorKoefDifUp.cancel()
        if (withAnimation) {
            binding.ivKoefDown.visibility = View.VISIBLE
            animatorKoefDifDown.start()
        } else {
            binding.ivKoefDown.visibility = View.GONE
        }
    }

    /**
     * Hides the value, indicators and description, then shows the block label in the current
     * inactive text color with no background. setActive(false) then applies the inactive styling.
     */
    fun block() {
        binding.tvKoef.visibility = View.GONE
        binding.ivKoefUp.visibility = View.GONE
        binding.ivKoefDown.visibility = View.GONE
        binding.tvKoefDescription.visibility = View.GONE
        binding.vKoefRightMargin.visibility = View.GONE
        binding.tvBlock.setTextColor(inactiveDescriptionColor)
        binding.tvBlock.background = null
        binding.tvBlock.visibility = View.VISIBLE
        isBlocked = true
        setActive(false)
    }

    private fun showDefault() {
        binding.ivKoefUp.visibility = View.GONE
        binding.ivKoefDown.visibility = View.GONE
    }

    /**
     * Restores the description's visibility from the current koefDescription, because block() hid
     * it without clearing the text.
     */
    private fun unblock() {
        isBlocked = false
        binding.tvKoef.visibility = View.VISIBLE
        binding.tvBlock.visibility = View.GONE
        binding.tvKoefDescription.visibility = if (koefDescription.isNotBlank()) View.VISIBLE else View.GONE
        binding.vKoefRightMargin.visibility = if (koefDescription.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Applies one of the two stored style sets. Call it again after any style setter for the new
     * colors to appear.
     */
    fun setActive(isActive: Boolean) {
        if (isActive) {
            binding.vgRoot.background = activeBG
            binding.tvKoef.setTextColor(activeDescriptionColor)
            binding.tvElevatedKoef.setTextColor(activeDescriptionColor)
            binding.ivDoubleArrow.setImageDrawable(activeArrow)
            binding.tvKoefDescription.setTextColor(activeDescriptionColor)
        } else {
            binding.vgRoot.background = inactiveBG
            binding.tvKoef.setTextColor(inactiveDescriptionColor)
            binding.tvElevatedKoef.setTextColor(inactiveDescriptionColor)
            binding.ivDoubleArrow.setImageDrawable(inactiveArrow)
            binding.tvKoefDescription.setTextColor(inactiveYesNoDescriptionColor)
        }
    }
}
