/*
 * Shows one betting coefficient as a cell that switches between a block label and the formatted
 * value, with up and down arrows that can animate when the value changes. updateValue drives the
 * flow: a low coefficient blocks the cell, while any other unblocks it, writes the formatted text
 * and picks an arrow by comparing with the previous value. Colors and backgrounds are kept in
 * fields that the setInactive methods replace, but they only reach the views on the next setActive
 * call. Each new cell starts blocked and inactive, because both constructors call block right
 * after inflating.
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
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewMatchDayKoefBinding
import biz.cylevik.winline.presentation.utils.LineValueFormatter

class MatchDayKoefView : FrameLayout {

    /**
     * These property initializers run after the FrameLayout super constructor, so context is
     * already set. activeBG and inactiveBG are var because setInactiveColor and
     * setInactiveVideoLineColor swap them.
     */
    private var activeBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_selected_bg)
    private val activeDescriptionColor = ContextCompat.getColor(context, R.color.white)
    private var inactiveBG: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)

    /**
     * Assigned in inflate, which both constructors call first; a member that reads binding before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewMatchDayKoefBinding

    private var inactiveDescriptionColor = ContextCompat.getColor(context, R.color.white_80)
    private val inactiveYesNoDescriptionColor = ContextCompat.getColor(context, R.color.orange_FF9500)

    private lateinit var animatorKoefDifUp: AnimatorSet
    private lateinit var animatorKoefDifDown: AnimatorSet

    /**
     * Blank text hides both the label and its right spacer view, so the cell collapses to the
     * value alone. An equal value returns early and skips the view updates. The getter reads the
     * TextView, not the backing field.
     */
    var koefDescription: CharSequence = ""
        set(value) {
            if (field == value)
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

    /**
     * Written by block and unblock and readable by callers; setting it from outside changes no
     * views.
     */
    public var isBlocked: Boolean = false

    public constructor(context: Context) : super(context) {
        // Starting blocked means a new cell shows the block label with inactive colors until
        // updateValue receives a coefficient of at least 1.01.
        inflate()
        block()
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
        block()
    }

    private fun inflate() {
        binding = ViewMatchDayKoefBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                true
            )

        bindViews()
    }

    private fun bindViews() {
        // Each arrow gets its own AnimatorSet, so showUp and showDown can cancel both and start
        // only one.
        animatorKoefDifUp = KoefDifAnimator.create(binding.ivKoefUp)
        animatorKoefDifDown = KoefDifAnimator.create(binding.ivKoefDown)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running arrow animation once the view leaves the window.
        animatorKoefDifUp.cancel()
        animatorKoefDifDown.cancel()
    }

    fun updateValue(koef: Double, prevKoef: Double?, withAnimation: Boolean) {
        // A coefficient below 1.01 puts the view into the blocked state
        if (koef < 1.01) {
            block()
            return
        }

        unblock()

        // Formatted strings are compared, not doubles: a repeated update, or a change that formats
        // to the same text, returns below and leaves the arrows as they were.
        val oldKoef = binding.tvKoef.text
        val newKoef = LineValueFormatter.format(koef)

        binding.tvKoef.text = newKoef

        if (newKoef == oldKoef) {
            return
        }

        // With no previous value there is nothing to compare against, so both arrows are hidden.
        if (prevKoef == null) {
            showDefault()
            return
        }

        when {
            // Example: koef 2.10 after prevKoef 1.95 shows the up arrow. If the doubles are equal
            // but the text changed, neither branch runs and the arrows keep their current state.
            koef > prevKoef -> showUp(withAnimation)

            koef < prevKoef -> showDown(withAnimation)
        }
    }

    private fun showUp(withAnimation: Boolean) {
        binding.ivKoefDown.visibility = View.GONE
        animatorKoefDifDown.cancel()
        // Both animators are cancelled before one starts, so only one arrow animates at a time.
        // Without animation the up arrow is hidden as well, so no direction indicator is shown.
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
     * Besides hiding the value and arrows, it forces the inactive look, so a blocked cell never
     * keeps the active background.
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

    /**
     * Restores neither colors nor arrows: updateValue sets the text and arrows right after this,
     * and the active styling is left to the caller.
     */
    private fun unblock() {
        isBlocked = false
        binding.tvKoef.visibility = View.VISIBLE
        binding.tvBlock.visibility = View.GONE
    }

    fun setActiveElevated(elevatedKoef: Double) {
        // OR adds the strike-through flag; setInactiveElevated removes only that flag by ANDing
        // with its inverse, so other paint flags survive.
        binding.tvKoef.paintFlags = binding.tvKoef.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvElevatedKoef.text = LineValueFormatter.format(elevatedKoef)
        binding.ivDoubleArrow.visibility = View.VISIBLE
        binding.tvElevatedKoef.visibility = View.VISIBLE
    }

    fun setInactiveElevated() {
        binding.tvKoef.paintFlags = binding.tvKoef.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        binding.ivDoubleArrow.visibility = View.GONE
        binding.tvElevatedKoef.visibility = View.GONE
    }

    /**
     * Applies whichever backgrounds and colors the fields hold at call time. The block label color
     * is set only in the inactive branch, and the inactive description uses the orange color.
     */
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
            binding.tvBlock.setTextColor(inactiveDescriptionColor)
            binding.tvKoefDescription.setTextColor(inactiveYesNoDescriptionColor)
        }
    }

    /**
     * Updates only the stored inactive color and background; call setActive(false) afterwards for
     * the change to show. btnType 1 gives black text. bg 1 or 2 picks a drawable directly, and any
     * other bg, null included, chooses by isCyberStyle: the light background when true, the
     * default one otherwise.
     */
    public fun setInactiveColor(btnType: Int?, bg: Int?, isCyberStyle: Boolean) {
        inactiveDescriptionColor = when (btnType) {
            1 -> ContextCompat.getColor(context, R.color.black)
            2 -> ContextCompat.getColor(context, R.color.white_80)
            else -> {
                if (isCyberStyle)
                    ContextCompat.getColor(context, R.color.white_80)
                else
                    ContextCompat.getColor(context, R.color.white_80)
            }
        }

        inactiveBG = when (bg) {
            1 -> ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
            2 -> ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
            else -> {
                if (isCyberStyle)
                    ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
                else
                    ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
            }
        }
    }

    /**
     * Replaces both backgrounds and the inactive color; like setInactiveColor, it takes effect on
     * the next setActive call.
     */
    fun setInactiveVideoLineColor() {
        inactiveDescriptionColor = ContextCompat.getColor(context, R.color.white)
        inactiveBG = ContextCompat.getDrawable(context, R.drawable.video_line_koef_inactive_bg)
        activeBG = ContextCompat.getDrawable(context, R.drawable.video_line_koef_active_bg)
    }
}
