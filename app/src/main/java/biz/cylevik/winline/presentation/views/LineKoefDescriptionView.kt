/*
 * Shows a description label and a formatted koef value inside an inflated layout, and switches
 * between a blocked state (content hidden, block overlay shown) and an unblocked one. Both
 * constructors inflate and then block, so the view stays blocked until setDescription or a valid
 * updateValue unblocks it. updateValue compares the new value with prevKoef to show an up or down
 * indicator, animated only when isAnimationEnabled is set. The setActive and setActiveSpecialLine
 * overloads swap backgrounds, text colours and the arrow icon. The animators built during
 * inflation are cancelled when the view leaves the window.
 */
package biz.cylevik.winline.presentation.views

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemDescriptionLineKoefBinding
import biz.cylevik.winline.presentation.utils.LineValueFormatter

class LineKoefDescriptionView : FrameLayout {
	private lateinit var binding: ItemDescriptionLineKoefBinding

	/**
	 * Set by block and cleared by unblock; setActiveSpecialLine reads it so that a blocked line
	 * never gets the active style there.
	 */
	var isBlocked: Boolean = false
	/**
	 * Read on each changed updateValue; while false, a rise or fall hides both indicators instead
	 * of showing one.
	 */
	var isAnimationEnabled = false

	/**
	 * Property initialisers run before the constructor bodies, using the context already passed to
	 * super.
	 */
	private val activeBG = ContextCompat.getDrawable(context, R.drawable.line_koef_selected_bg)
	private val activeDescriptionColor = ContextCompat.getColor(context, R.color.white)
	private var inactiveArrow: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_orange)
	private var activeArrow: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_double_arrow_white)

	private val inactiveBG = ContextCompat.getDrawable(context, R.drawable.line_koef_bg)
	private val inactiveCyberBG = ContextCompat.getDrawable(context, R.drawable.line_koef_not_selected_cyber_bg)
	private val inactiveDescriptionColor = ContextCompat.getColor(context, R.color.tangerine_two)
	private val inactiveKoefColor = ContextCompat.getColor(context, R.color.black_4)
	private val specialInactiveBg =
		ContextCompat.getDrawable(context, R.drawable.special_line_inactive_bg)
	private val cyberSpecialInactiveBg =
		ContextCompat.getDrawable(context, R.drawable.cyber_special_line_inactive_bg)

	/**
	 * Assigned in bindViews during inflate, so they exist before onDetachedFromWindow or
	 * updateValue can touch them.
	 */
	private lateinit var animatorKoefDifUp: AnimatorSet
	private lateinit var animatorKoefDifDown: AnimatorSet

	constructor(context: Context) : super(context) {
		inflate()
		block()
	}

	constructor(context: Context, attrs: AttributeSet) : super(
		context, attrs
	) {
		inflate()
		block()
	}

	private fun inflate() {
		// Passing this with attachToParent true adds the inflated layout as this FrameLayout's
		// child.
		binding = ItemDescriptionLineKoefBinding.inflate(LayoutInflater.from(context), this, true)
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

	fun setDescription(text: String) {
		binding.tvText.text = text

		unblock()
	}

	fun updateValue(koef: Double?, prevKoef: Double?) {
		when {
			// Values below 1.01 count as unavailable: 1.0 blocks the line, while 1.01 is formatted
			// and shown.
			koef == null || koef < 1.01 -> block()
			else -> {
				// The text shown before this call, compared below with the new formatted text so
				// that resending the same value leaves any indicator untouched.
				val oldKoef = binding.tvKoef.text
				val formattedKoef = LineValueFormatter.format(koef)

				binding.tvKoef.text = formattedKoef

				unblock()

				// only react when the displayed value has changed
				if (oldKoef != formattedKoef) {
					when {
						// Without a previous value there is no direction, so both indicators are
						// hidden.
						prevKoef == null -> showDefault()
						// if new value is greater than old
						koef > prevKoef -> showUp(isAnimationEnabled)
						// if new value is less than old
						koef < prevKoef -> showDown(isAnimationEnabled)
						// values are equal
						else -> showDefault()
					}
				}
			}
		}
	}

	/**
	 * Cancels both animators so at most one runs; without animation both arrows end up hidden.
	 */
	private fun showUp(withAnimation: Boolean = false) {
		binding.ivKoefDown.isVisible = false

		animatorKoefDifDown.cancel()
		animatorKoefDifUp.cancel()

		if (withAnimation) {
			binding.ivKoefUp.isVisible = true
			animatorKoefDifUp.start()
		}
		else
			binding.ivKoefUp.isVisible = false
	}

	private fun showDown(withAnimation: Boolean = false) {
		binding.ivKoefUp.isVisible = false

		animatorKoefDifDown.cancel()
		animatorKoefDifUp.cancel()

		if (withAnimation) {
			binding.ivKoefDown.isVisible = true
			animatorKoefDifDown.start()
		} else binding.ivKoefDown.isVisible = false
	}

	/**
	 * With isNeedShowKoef the content stays visible at half alpha and the overlay is not shown;
	 * otherwise the content keeps its space but is hidden behind the overlay.
	 */
	fun block(isNeedShowKoef: Boolean = false) {
		isBlocked = true

		if (isNeedShowKoef)
			binding.vgLineContent.alpha = 0.5f
		else {
			binding.vgLineContent.isInvisible = true
			binding.vgBlock.isVisible = true
		}
	}

	private fun showDefault() {
		binding.ivKoefUp.isVisible = false
		binding.ivKoefDown.isVisible = false
	}

	/**
	 * Resets both block variants at once: full alpha, visible content and hidden overlay.
	 */
	private fun unblock() {
		isBlocked = false
		binding.vgLineContent.alpha = 1f
		binding.vgLineContent.isVisible = true
		binding.vgBlock.isVisible = false
	}

	fun setActive(isActive: Boolean) {
		when {
			isActive -> {
				binding.vgContent.background = activeBG
				binding.tvText.setTextColor(activeDescriptionColor)
				binding.tvKoef.setTextColor(activeDescriptionColor)
				binding.tvElevatedKoef.setTextColor(activeDescriptionColor)
				binding.ivDoubleArrow.setImageDrawable(activeArrow)
			}
			else -> {
				binding.vgContent.background = inactiveBG
				binding.tvText.setTextColor(inactiveDescriptionColor)
				binding.tvKoef.setTextColor(inactiveKoefColor)
				binding.tvElevatedKoef.setTextColor(inactiveKoefColor)
				binding.ivDoubleArrow.setImageDrawable(inactiveArrow)
			}
		}
	}

	/**
	 * Only the inactive cyber case is handled here: white text on the cyber background with the
	 * orange arrow; every other combination falls through to setActive.
	 */
	fun setActive(isActive: Boolean, isCyberSport: Boolean) =
		if (isCyberSport && !isActive) {
			binding.vgContent.background = inactiveCyberBG
			binding.tvText.setTextColor(activeDescriptionColor)
			binding.tvKoef.setTextColor(activeDescriptionColor)
			binding.tvElevatedKoef.setTextColor(activeDescriptionColor)
			binding.ivDoubleArrow.setImageDrawable(inactiveArrow)
		} else setActive(isActive)

	fun setBlockStyle(isCyberStyle: Boolean) {
		if (isCyberStyle) {
			val color = DrawableUtils.getColor(
				R.color.cyber_style_not_selected_koef_bg,
				context
			)

			// SRC_IN paints the overlay background's drawn pixels with the cyber colour; the else
			// branch removes the filter again.
			binding.vgBlock.background.colorFilter = PorterDuffColorFilter(
				color,
				PorterDuff.Mode.SRC_IN
			)
			binding.tvBlock.setTextColor(
				DrawableUtils.getColor(
					R.color.white,
					context
				)
			)
		} else {
			binding.vgBlock.background.clearColorFilter()
			binding.tvBlock.setTextColor(
				DrawableUtils.getColor(
					R.color.grey_300,
					context
				)
			)
		}
	}

	/**
	 * Shows the elevated value beside the arrow while the original koef shrinks to 11sp and is
	 * struck through; setInactiveElevated reverses this.
	 */
	fun setActiveElevated(elevatedKoef: Double) {
		binding.tvKoef.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
		binding.tvKoef.paintFlags = binding.tvKoef.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		binding.tvElevatedKoef.text = LineValueFormatter.format(elevatedKoef)
		binding.ivDoubleArrow.isVisible = true
		binding.tvElevatedKoef.isVisible = true
	}

	fun setInactiveElevated() {
		binding.tvKoef.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
		// Masking with the inverted flag clears only the strike-through bit and keeps every other
		// paint flag.
		binding.tvKoef.paintFlags = binding.tvKoef.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
		binding.ivDoubleArrow.isVisible = false
		binding.tvElevatedKoef.isVisible = false
	}

	/**
	 * Unlike setActive, this leaves tvElevatedKoef and the arrow icon unchanged.
	 */
	fun setActiveSpecialLine(isActive: Boolean, isNeedHighlight: Boolean) {
		if (isActive && !isBlocked) {
			binding.vgContent.background = activeBG
			binding.tvText.setTextColor(activeDescriptionColor)
			binding.tvKoef.setTextColor(activeDescriptionColor)
		} else {
			if (isNeedHighlight) binding.vgContent.background = specialInactiveBg
			else binding.vgContent.background = inactiveBG

			binding.tvText.setTextColor(inactiveDescriptionColor)
			binding.tvKoef.setTextColor(inactiveKoefColor)
		}
	}

	/**
	 * For an inactive cyber line, highlight selects the cyber special background with orange text,
	 * otherwise the cyber background with white text; isBlocked is not checked in this branch.
	 */
	fun setActiveSpecialLine(isActive: Boolean, isNeedHighlight: Boolean, isCyberSport: Boolean) =
		if (isCyberSport && !isActive) {
			if (isNeedHighlight) {
				binding.vgContent.background = cyberSpecialInactiveBg
				binding.tvText.setTextColor(inactiveDescriptionColor)
				binding.tvKoef.setTextColor(inactiveDescriptionColor)
			} else {
				binding.vgContent.background = inactiveCyberBG
				binding.tvText.setTextColor(activeDescriptionColor)
				binding.tvKoef.setTextColor(activeDescriptionColor)
			}
		} else setActiveSpecialLine(isActive, isNeedHighlight)
}
