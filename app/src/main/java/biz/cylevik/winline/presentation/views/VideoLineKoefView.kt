/*
 * Shows a single numeric coefficient with an up or down change arrow, a blocked label and an
 * optional description. updateValue is the main entry point. Values under 1.01 go to block().
 * Other values unblock the view, format the number and compare it with the previous value to pick
 * an arrow. Both constructors inflate the layout, build the two arrow animators and then call
 * block(), so every instance starts blocked and inactive until a valid value arrives.
 */
package biz.cylevik.winline.presentation.views

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.VideoKoefViewBinding
import biz.cylevik.winline.presentation.utils.LineValueFormatter

class VideoLineKoefView : FrameLayout {
    private lateinit var binding: VideoKoefViewBinding
    private lateinit var animatorKoefDifUp: AnimatorSet
    private lateinit var animatorKoefDifDown: AnimatorSet
    /**
     * These drawables and colors are resolved once from the view's context during construction;
     * setActive switches between the active and inactive sets.
     */
    private var activeBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.video_line_koef_active_bg)
    private val activeDescriptionColor = ContextCompat.getColor(context, R.color.white)
    private var inactiveBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.video_line_koef_inactive_bg)
    private var inactiveDescriptionColor = ContextCompat.getColor(context, R.color.white)
    private val inactiveYesNoDescriptionColor = ContextCompat.getColor(context, R.color.orange_FF9500)

    var isBlocked = false

    /**
     * The setter returns early on an unchanged value. Blank text hides both the description and
     * its right-margin spacer. The getter reads back from the TextView, so it returns what is
     * actually displayed.
     */
    var koefDescription: CharSequence = ""
        set(value) {
            if (value == field)
                return

            field = value
            if (value.isBlank()) {
                binding.tvKoefDescription.visibility = View.GONE
                binding.vKoefRightMargin.visibility = View.GONE
            } else {
                binding.tvKoefDescription.visibility = View.VISIBLE
                binding.vKoefRightMargin.visibility = View.VISIBLE
            }
            binding.tvKoefDescription.text = value
        }
        get() = binding.tvKoefDescription.text

    constructor(context: Context) : super(context) {
        inflate()
        block()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
        block()
    }

    private fun inflate() {
        // Passing true attaches the inflated layout to this FrameLayout; bindViews needs the
        // binding, so it must run afterwards.
        binding = VideoKoefViewBinding.inflate(LayoutInflater.from(context), this, true)
        bindViews()
    }

    private fun bindViews() {
        animatorKoefDifUp = KoefDifAnimator.create(binding.ivKoefUp)
        animatorKoefDifDown = KoefDifAnimator.create(binding.ivKoefDown)
    }

    /**
     * Both animators are cancelled so neither arrow keeps animating after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorKoefDifUp.cancel()
        animatorKoefDifDown.cancel()
    }

    fun updateValue(koef: Double, prevKoef: Double?, withAnimation: Boolean) {
        // Coefficients below 1.01 are shown as blocked
        if (koef < 1.01)
            block()
        else {
            // unblock does not call setActive, so the colors block() applied stay until the caller
            // calls setActive again.
            unblock()
            val oldValue = binding.tvKoef.text
            val newValue = LineValueFormatter.format(koef)
            binding.tvKoef.text = newValue
            // If the formatted text is unchanged, for example 1.851 and 1.852 both shown as the
            // same text, the arrows are left exactly as they were.
            if (newValue == oldValue)
                return

            // For koef 1.85 and prevKoef 1.80, showUp runs. If the two values are equal, no branch
            // matches and the arrows are untouched.
            if (prevKoef == null)
                showDefault()
            else if (koef > prevKoef)
                showUp(withAnimation)
            else if (koef < prevKoef)
                showDown(withAnimation)
        }
    }

    /**
     * Both animators are cancelled first so that only one arrow animates at a time. Without
     * animation, the up arrow is hidden rather than shown statically.
     */
    private fun showUp(withAnimation: Boolean) {
        binding.ivKoefDown.visibility = View.GONE
        animatorKoefDifDown.cancel()
        animatorKoefDifUp.cancel()

        if (withAnimation) {
            binding.ivKoefUp.visibility = View.VISIBLE
            animatorKoefDifUp.start()
        }
        else
            binding.ivKoefUp.visibility = View.GONE
    }

    private fun showDown(withAnimation: Boolean) {
        binding.ivKoefUp.visibility = View.GONE
        animatorKoefDifDown.cancel()
        animatorKoefDifUp.cancel()

        if (withAnimation) {
            binding.ivKoefDown.visibility = View.VISIBLE
            animatorKoefDifDown.start()
        }
        else
            binding.ivKoefDown.visibility = View.GONE
    }

    /**
     * Hides the number and both arrows, shows the block label and forces the inactive look.
     */
    fun block() {
        binding.tvKoef.visibility = View.GONE
        binding.ivKoefUp.visibility = View.GONE
        binding.ivKoefDown.visibility = View.GONE
        binding.tvBlock.visibility = View.VISIBLE
        isBlocked = true
        setActive(false)
    }

    private fun showDefault() {
        binding.ivKoefUp.visibility = View.GONE
        binding.ivKoefDown.visibility = View.GONE
    }

    private fun unblock() {
        isBlocked = false
        binding.tvKoef.visibility = View.VISIBLE
        binding.tvBlock.visibility = View.GONE
    }

    fun setActive(isActive: Boolean) {
        if (isActive) {
            binding.vgRoot.background = activeBG
            binding.tvKoef.setTextColor(activeDescriptionColor)
            binding.tvElevatedKoef.setTextColor(activeDescriptionColor)
            binding.tvKoefDescription.setTextColor(activeDescriptionColor)
        } else {
            binding.vgRoot.background = inactiveBG
            binding.tvKoef.setTextColor(inactiveDescriptionColor)
            binding.tvElevatedKoef.setTextColor(inactiveDescriptionColor)
            // The block label's color is set only in the inactive branch, which block() always
            // takes.
            binding.tvBlock.setTextColor(inactiveDescriptionColor)
            binding.tvKoefDescription.setTextColor(inactiveYesNoDescriptionColor)
        }
    }
}
