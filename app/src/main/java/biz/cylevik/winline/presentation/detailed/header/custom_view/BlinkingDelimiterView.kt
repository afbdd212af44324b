/*
 * Fades this text view's alpha 1→0→1 in an endless loop so it blinks. Callers start the blink with
 * startDelAnimationIfNeed and stop it with stopAnimation. Detaching from the window cancels the
 * animator and drops it.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView

class BlinkingDelimiterView : AppCompatTextView {

    companion object {

        private const val ANIMATION_DURATION_SCORE_DELIMITER: Long = 1400
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    private var defaultScoreDelimiterAnimator: ObjectAnimator? = null

    fun startDelAnimationIfNeed() {
        // While an animator is running, further calls return early, so repeated calls never stack
        // a second animator on the same alpha property.
        if (defaultScoreDelimiterAnimator?.isRunning == true) return
        defaultScoreDelimiterAnimator = ObjectAnimator.ofFloat(
            this,
            View.ALPHA,
            1F, 0F, 1F
        ).apply {
            // Each 1400 ms cycle goes from fully visible to invisible and back to visible.
            duration = ANIMATION_DURATION_SCORE_DELIMITER
            repeatCount = Animation.INFINITE
            start()

        }
    }

    fun stopAnimation() {
        defaultScoreDelimiterAnimator?.end()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling, clearing listeners and nulling on detach stops the infinite loop and
        // releases the animator's reference to this view.
        defaultScoreDelimiterAnimator?.cancel()
        defaultScoreDelimiterAnimator?.removeAllListeners()
        defaultScoreDelimiterAnimator = null
    }
}
