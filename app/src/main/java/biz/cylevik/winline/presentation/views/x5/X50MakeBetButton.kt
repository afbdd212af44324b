/*
 * Draws a bet button that moves through five states: an enabled or disabled pill, a loading phase,
 * and a success or error icon, with animated transitions between them. The view builds its four
 * children in code and stacks them in a FrameLayout: a clickable background, a label, a Lottie
 * loader and a status image. Callers register a click handler and drive the look through setState.
 * Progress shrinks the background while fading the label out and the loader in. Success or error
 * fades everything into the status icon and then runs the supplied callback, while the button
 * states cancel any progress animation and restore the full-width pill.
 */
package biz.cylevik.winline.presentation.views.x5

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.IntDef
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.winline.R

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class X50MakeBetButton : FrameLayout {

    /**
     * Only this child has a click listener, so taps land here rather than on the label drawn above
     * it.
     */
    private lateinit var vBackground: View
    private lateinit var tvMakeBet: AppCompatTextView
    /**
     * Loader shown only during the progress state; it loops forever once played.
     */
    private lateinit var vProgress: LottieAnimationView
    /**
     * Holds the success or error drawable chosen in setState; it stays GONE until animateToStatus
     * reveals it.
     */
    private lateinit var ivStatus: AppCompatImageView

    private val typefaceSfProDisplayMedium = ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)

    /**
     * Restricted to the State constants; it is written before any transition runs, so
     * isStateButton reflects the new state at once.
     */
    @State
    private var state = STATE_BUTTON_ENABLED

    /**
     * Invoked from the debounced background click; it stays null until setClickListener is called,
     * and clicks do nothing until then.
     */
    private var clickListener: (() -> Unit)? = null

    /**
     * Only the progress transition is stored here, so that setButtonEnabled can cancel it
     * mid-shrink.
     */
    private var progressAnimator: AnimatorSet? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Initial size of 240 by 42, both passed through getDp; animateToProgress animates the
        // background between these same two numbers.
        layoutParams = MarginLayoutParams(getDp(240f), getDp(42f))

        // Added first so it sits at the bottom of the z-order, beneath the label, loader and
        // status image.
        vBackground = View(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER
            }
            background = AppCompatResources.getDrawable(context, R.drawable.btn_x50_make_bet)
            addView(this)
        }
        // Fills the whole button and centres its text, so the label stays centred however the
        // background width changes.
        tvMakeBet = AppCompatTextView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            setTextColor(ContextCompat.getColor(context, R.color.grey_151A2D))
            textSize = 15f
            setTextColor(Color.WHITE)
            typeface = typefaceSfProDisplayMedium
            gravity = Gravity.CENTER
            addView(this)
        }
        vProgress = LottieAnimationView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(
                getDp(35f),
                getDp(35f)
            ).also {
                it.gravity = Gravity.CENTER
            }
            // Loads the loader from the app's assets; INFINITE repeat means it loops until it is
            // hidden.
            setAnimation("winline_loader_no_numbers.json")
            repeatCount = LottieDrawable.INFINITE
            addView(this)
        }
        // Created last so the status icon draws above every other child.
        ivStatus = LottieAnimationView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(
                getDp(42f),
                getDp(42f)
            ).also {
                it.gravity = Gravity.CENTER
            }
            addView(this)
        }

        // Ignores repeated clicks until the debounce delay has passed
        val clickEnabled: View.OnClickListener = object : View.OnClickListener {
            // Per-listener flag; the single instance is shared by all taps on the background.
            private var enabled = true
            override fun onClick(v: View) {
                if (enabled) {
                    enabled = false
                    clickListener?.invoke()
                    // Re-enables clicks only after DEFAULT_DELAY_MS, so a double tap fires
                    // clickListener once.
                    v.postDelayed({ enabled = true }, DEFAULT_DELAY_MS)
                }
            }
        }
        vBackground.setOnClickListener(clickEnabled)
    }

    fun setClickListener(listener: () -> Unit) {
        this.clickListener = listener
    }

    /**
     * onAnimationEnd is used only by the success and error states; it runs after the fade and the
     * hold delay finish.
     */
    fun setState(@State state: Int, onAnimationEnd: () -> Unit = {}) {
        this.state = state
        when (state) {
            STATE_BUTTON_ENABLED -> setButtonEnabled(true)
            STATE_BUTTON_DISABLED -> setButtonEnabled(false)
            STATE_PROGRESS -> animateToProgress()
            STATE_SUCCESS -> {
                ivStatus.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_make_bet_success
                    )
                )
                animateToStatus(onAnimationEnd)
            }
            STATE_ERROR -> {
                ivStatus.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_x50_make_bet_error
                    )
                )
                animateToStatus(onAnimationEnd)
            }
        }
    }

    fun setText(text: CharSequence) {
        tvMakeBet.text = text
    }

    /**
     * True only for the two pill states, false while loading or showing a result icon.
     */
    fun isStateButton(): Boolean {
        return state == STATE_BUTTON_ENABLED || state == STATE_BUTTON_DISABLED
    }

    private fun setButtonEnabled(enabled: Boolean) {
        // Cancel must come first, because cancelling an AnimatorSet also fires its onAnimationEnd,
        // which sets the label to GONE; the visibility reset below then shows it again.
        progressAnimator?.cancel()
        vBackground.isEnabled = enabled
        // Undoes the width shrink from animateToProgress by returning the background to
        // MATCH_PARENT.
        vBackground.layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            vBackground.layoutParams = it
        }
        // Undoes the alpha fades from both transitions, which leave the background and label at 0.
        vBackground.alpha = 1f
        tvMakeBet.alpha = 1f
        // Disabled only changes the drawable and isEnabled; a disabled view does not deliver
        // clicks to the debounced listener.
        vBackground.background = if (enabled) {
            AppCompatResources.getDrawable(
                context,
                R.drawable.btn_x50_make_bet
            )
        } else {
            AppCompatResources.getDrawable(
                context,
                R.drawable.btn_x50_make_bet_disabled
            )
        }

        vBackground.visibility = View.VISIBLE
        tvMakeBet.visibility = View.VISIBLE
        vProgress.visibility = View.GONE
        ivStatus.visibility = View.GONE
    }

    /**
     * Runs three animators together for ANIM_DURATION: background width, label fade-out and loader
     * fade-in.
     */
    private fun animateToProgress() {
        vProgress.visibility = View.VISIBLE
        // Width goes from 240 to 42 through FloatEvaluator; at fraction 0.5 it gives 240 + 0.5 ×
        // (42 − 240) = 141, which is then passed through getDp.
        ValueAnimator.ofObject(
            FloatEvaluator(), 240f, 42f
        ).also {
            it.addUpdateListener { animation ->
                val params = vBackground.layoutParams
                // Layout params must be reassigned on every frame for the new width to trigger a
                // relayout.
                params.width =
                    getDp(animation.animatedValue as Float)
                vBackground.layoutParams = params
            }
            ObjectAnimator.ofFloat(tvMakeBet, ALPHA, 1f, 0f).also { alphaTvAnimator ->
                ObjectAnimator.ofFloat(vProgress, ALPHA, 0f, 1f).also { alphaProgressAnimator ->
                    AnimatorSet().apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // Once fully faded, the label is removed from layout so it cannot
                                // show through.
                                tvMakeBet.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        duration = ANIM_DURATION
                        playTogether(it, alphaTvAnimator, alphaProgressAnimator)
                        progressAnimator = this
                        start()
                    }
                }
            }
        }
        // Starts the Lottie loop separately from the AnimatorSet, so the spinner keeps running
        // after the shrink ends.
        vProgress.playAnimation()
    }

    /**
     * Cross-fades the background and loader out and the status icon in, then holds the result
     * before calling back.
     */
    private fun animateToStatus(onAnimationEnd: () -> Unit) {
        // Hidden at once rather than faded, because the progress state normally hid it already.
        tvMakeBet.visibility = View.GONE
        ivStatus.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(vBackground, ALPHA, 1f, 0f).also { alphaBgAnimator ->
            ObjectAnimator.ofFloat(vProgress, ALPHA, 1f, 0f).also { alphaProgressAnimator ->
                ObjectAnimator.ofFloat(ivStatus, ALPHA, 0f, 1f).also { alphaStatusAnimator ->
                    AnimatorSet().apply alphaAnimatorSet@{
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // Fully faded views are set to GONE so that only the status icon
                                // remains.
                                vBackground.visibility = View.GONE
                                vProgress.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        duration = ANIM_DURATION
                        playTogether(alphaBgAnimator, alphaProgressAnimator, alphaStatusAnimator)

                        // Keeps the status icon on screen for a while before notifying the caller
                        val delayAnimation = ValueAnimator.ofObject(
                            FloatEvaluator(), 0f, 1f
                        ).also { animator ->
                            animator.duration = ANIM_DURATION + 200
                        }

                        // The outer set chains the 300 ms fade and the 500 ms hold (300 + 200), so
                        // the caller is notified about 800 ms after the state is set.
                        AnimatorSet().apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    // This is the caller's callback from setState, not the
                                    // listener method of the same name.
                                    onAnimationEnd.invoke()
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            playSequentially(this@alphaAnimatorSet, delayAnimation)
                            start()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared duration for every transition and the base of the status hold time.
         */
        private const val ANIM_DURATION = 300L

        const val STATE_BUTTON_ENABLED = 0
        const val STATE_BUTTON_DISABLED = 1
        const val STATE_PROGRESS = 2
        const val STATE_SUCCESS = 3
        const val STATE_ERROR = 4
    }

    /**
     * Lets lint reject state values outside these five constants.
     */
    @IntDef(
        STATE_BUTTON_ENABLED,
        STATE_BUTTON_DISABLED,
        STATE_PROGRESS,
        STATE_SUCCESS,
        STATE_ERROR
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class State
}
