/*
 * A text indicator that fades in on show and fades out one second after the last show. It has no
 * default icon. Subclasses choose the icon with setImageWith and text inside setIndicator. A
 * non-null animate marks that a fade-in has run and its fade-out has not yet ended. This stops
 * repeated shows from restarting the fade-in.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewPropertyAnimator

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import kotlin.LazyThreadSafetyMode

import tech.galvatix.player.R
import tech.galvatix.player.common.utils.extension.color

abstract class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Created on first use with the creating thread's looper, without synchronization.
     */
    private val animateHandler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler() }

    private var animate: ViewPropertyAnimator? = null

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.uma_indicator_text_size))
        compoundDrawablePadding = resources.getDimension(R.dimen.uma_indicator_text_padding).toInt()
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        // Starts hidden until show fades it in.
        alpha = 0F
    }

    private var currentIconId: Int = 0

    var color: Int? = null
        set(value) {
            field = value

            value?.let {
                setTextColor(it)
            }
        }

    override fun onDetachedFromWindow() {
        // Drops the pending fade-out so it does not run after detach.
        animateHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun hide() {
        animateHandler.removeCallbacksAndMessages(null)

        // Clearing animate lets the next show fade in again.
        animate = null
        alpha = 0F
    }

    abstract fun setIndicator(value: Int)

    protected fun setImageWith(id: Int) {
        // Tinting happens only when the icon changes, so a later color change affects the text at
        // once but the icon only on the next change.
        if (id != currentIconId) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0)
            color?.let(::colorInnerDrawables)
            currentIconId = id
        }
    }

    private fun colorInnerDrawables(@ColorInt color: Int) = compoundDrawables.forEach { it?.color(color) }

    protected fun show() {
        if (animate == null) {
            animate = animate()
            animate?.alpha(1F)?.start()
        }

        // Each call pushes the fade-out back, so continuous updates keep the indicator visible.
        scheduledHide()
    }

    private fun scheduledHide() {
        animateHandler.run {
            // Cancels the earlier pending hide, so only the latest one is queued.
            removeCallbacksAndMessages(null)
            postDelayed({
                animate()
                    .alpha(0F)
                    .withEndAction {
                        // Resetting at the end of the fade-out lets the next show start a new
                        // fade-in.
                        animate = null
                    }
            }, 1000L)
        }
    }

}
