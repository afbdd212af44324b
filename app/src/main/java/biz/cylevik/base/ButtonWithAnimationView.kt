/*
 * Builds a FrameLayout button whose label can be swapped for a Lottie animation played in pbLoad.
 * Styled attributes are read once at construction and applied to tvText. showLoading,
 * setProgressAnimation, setNumberAnimation and setSuccessAnimation each cancel the running
 * animation and drop its listeners before loading a new asset. mainHandler holds the delayed
 * switch to the number animation, and startRotateCallback holds the action run when the tick ends
 * or when hideLoadingAndShowText stops loading early. destroy must come last, because binding
 * throws once _binding is cleared.
 */
package biz.cylevik.base

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ButtonWithAnimationBinding
import com.airbnb.lottie.LottieDrawable

class ButtonWithAnimationView : FrameLayout {

    private var _binding: ButtonWithAnimationBinding? = null
    /**
     * Throws if read after destroy has cleared _binding, which is why hideLoadingAndShowText
     * checks _binding itself.
     */
    internal val binding: ButtonWithAnimationBinding get() = _binding!!

    /**
     * Set by setSuccessAnimation and cleared before it runs, so each call's callback runs at most
     * once, from the tick listener or from hideLoadingAndShowText.
     */
    private var startRotateCallback: (() -> Unit)? = null
    /**
     * Main-looper handler for the one-second delayed switches in showLoading;
     * hideLoadingAndShowText removes all its pending messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    constructor(context: Context): super(context) { inflate(context, null) }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){ inflate(context, attrs) }

    private fun inflate(context: Context, attrs: AttributeSet?) {
        // attrs is null in the one-argument constructor, so every value below falls back to its
        // default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithAnimationView)
        val text = a.getText(R.styleable.ButtonWithAnimationView_text)
        val fontFamilyRes = a.getResourceId(R.styleable.ButtonWithAnimationView_textFontFamily, NO_RES)
        // A value of 0 for color, size or margin means "not set", and the helpers then keep the
        // layout's own value; an explicit transparent color is ignored for the same reason.
        val textColor = a.getColor(R.styleable.ButtonWithAnimationView_textColor, 0)
        val textSize = a.getDimensionPixelSize(R.styleable.ButtonWithAnimationView_textSize, 0)
        val textMarginBottom = a.getDimensionPixelSize(R.styleable.ButtonWithAnimationView_textMarginBottom, 0)
        isEnabled = a.getBoolean(R.styleable.ButtonWithAnimationView_android_enabled, true)
        a.recycle()

        // binding must exist before the setters below, which all read it.
        _binding = ButtonWithAnimationBinding.inflate(LayoutInflater.from(context), this, true)

        text?.let { setText(it.toString()) }
        setupFontFamily(binding.tvText, context, fontFamilyRes)
        setupTextColor(binding.tvText, textColor)
        setTextSize(binding.tvText, textSize)
        setTextMarginBottom(binding.tvText, textMarginBottom)

    }

    private fun setTextMarginBottom(view: TextView, marginBottom: Int) {
        if (marginBottom != 0) {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = marginBottom
            }
        }
    }

    /**
     * Divides pixels by scaledDensity, and setTextSize in SP scales back up, so 42 px at
     * scaledDensity 3 gives 14 sp, drawn as 42 px.
     */
    private fun Int.convertToSp(): Float {
        return this / resources.displayMetrics.scaledDensity
    }

    private fun setTextSize(view: TextView, textSizePx: Int) {
        if (textSizePx != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizePx.convertToSp())
        }
    }

    private fun setupTextColor(view: TextView, colorInt: Int) {
        if (colorInt != 0) {
            view.setTextColor(colorInt)
        }
    }

    private fun setupFontFamily(view: TextView, context: Context, fontFamilyRes: Int) {
        // NO_RES marks an absent textFontFamily, so getFont is only called with a real resource
        // id.
        if (fontFamilyRes != NO_RES) {
            view.typeface = ResourcesCompat.getFont(context, fontFamilyRes)
        }
    }

    companion object {
        const val NO_RES = -1
    }

    fun setText(text: String) {
        binding.tvText.text = text
    }

    /**
     * seconds 0 plays nothing and 3 plays the numbers once. 4 and 5 spin the circle for one second
     * and then play the numbers, and 5 returns to the circle afterwards. Any other value spins the
     * circle indefinitely.
     */
    fun showLoading(seconds: Int, needHideText: Boolean = true) {
        binding.tvText.isVisible = !needHideText
        binding.pbLoad.isVisible = true
        with(binding.pbLoad) {
            if (isAnimating) {
                cancelAnimation()
                removeAllAnimatorListeners()
                // Drops a delayed switch left by an earlier call so it cannot replace the new
                // animation; this only happens while pbLoad is still animating.
                mainHandler.removeCallbacksAndMessages(null)
            }
        }
        when (seconds) {
            // 0 starts no animation
            0 -> Unit
            3 -> setNumberAnimation(false)
            4 -> {
                setProgressAnimation()
                mainHandler.postDelayed({ setNumberAnimation(false) }, 1000L)
            }
            5 -> {
                setProgressAnimation()
                mainHandler.postDelayed({ setNumberAnimation(true) }, 1000L)
            }
            else -> setProgressAnimation()
        }
    }

    internal fun setProgressAnimation() {
        if (binding.pbLoad.isAnimating) {
            binding.pbLoad.cancelAnimation()
            binding.pbLoad.removeAllAnimatorListeners()
        }
        with(binding.pbLoad) {
            setAnimation("circle_animation_2.json")
            // Loops until a cancel or another setAnimation call stops it.
            repeatCount = LottieDrawable.INFINITE
        }
        binding.pbLoad.playAnimation()
    }

    private fun setNumberAnimation(needAfterShowProgress: Boolean) {
        if (binding.pbLoad.isAnimating) {
            binding.pbLoad.cancelAnimation()
            binding.pbLoad.removeAllAnimatorListeners()
        }
        with(binding.pbLoad) {
            setAnimation("numbers_animation_1.json")
            // With one repeat, onAnimationRepeat fires as the first pass ends, and the listener
            // acts there instead of letting a second pass play.
            repeatCount = 1
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    when {
                        // When true, the endless circle takes over; otherwise the animation stops
                        // after one pass and the listener is dropped.
                        needAfterShowProgress -> setProgressAnimation()
                        else -> {
                            binding.pbLoad.cancelAnimation()
                            binding.pbLoad.removeAllAnimatorListeners()
                        }
                    }
                }
            })
        }
        binding.pbLoad.playAnimation()
    }

    fun setSuccessAnimation(startRotateCallback: () -> Unit) {
        // Kept in a field rather than captured so hideLoadingAndShowText can run it if loading
        // ends before the tick finishes.
        this.startRotateCallback = startRotateCallback
        binding.tvText.isVisible = false
        binding.pbLoad.isVisible = true
        with(binding.pbLoad) {
            if (isAnimating) {
                cancelAnimation()
                removeAllAnimatorListeners()
            }
        }
        with(binding.pbLoad) {
            setAnimation("tick_animation_2.json")
            repeatCount = 1
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    binding.pbLoad.cancelAnimation()
                    binding.pbLoad.removeAllAnimatorListeners()
                    // Cleared listeners don't stop this one from finishing; the callback is cleared
                    // before it runs, so hideLoadingAndShowText does not run it again.
                    val callback = this@ButtonWithAnimationView.startRotateCallback
                    this@ButtonWithAnimationView.startRotateCallback = null
                    callback?.invoke()
                }
            })
        }
        binding.pbLoad.playAnimation()
    }

    fun hideLoadingAndShowText() {
        // Lets calls made after destroy, including a second destroy, return without touching the
        // cleared binding.
        if (_binding == null) return
        binding.pbLoad.cancelAnimation()
        binding.pbLoad.removeAllAnimatorListeners()
        mainHandler.removeCallbacksAndMessages(null)
        binding.pbLoad.isVisible = false
        binding.tvText.isVisible = true
        // Runs a success callback the tick animation never reached, then clears it.
        startRotateCallback?.invoke()
        startRotateCallback = null
    }

    fun destroy() {
        hideLoadingAndShowText()
        _binding = null
    }

}
