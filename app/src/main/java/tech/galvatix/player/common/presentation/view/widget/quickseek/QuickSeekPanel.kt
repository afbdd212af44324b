/*
 * Turns single and double taps on the left or right zone into backward or forward seeks in
 * 10-second steps, with a running total per side and staggered icon fades. processTap classifies
 * the tap by x position. seek then updates that side's counter and text, reports the step through
 * quickSeekCallback and starts or queues an AnimatorSet. Only one set runs at a time, and a
 * waiting set for the same side sits in a one-slot queue drained by the end listeners. A tap on
 * the other side cancels and resets the running side. After the last set, the total text fades
 * out, its counter resets and onHide fires once both sides are idle.
 */
package tech.galvatix.player.common.presentation.view.widget.quickseek

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import tech.galvatix.player.R
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.common.utils.extension.tint
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.view.Tintable

class QuickSeekPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Tintable {

    private companion object {
        /**
         * Seek step in seconds: a single tap on an active side adds it once, and a double tap adds
         * it twice.
         */
        const val STEP_SEC = 10
        /**
         * Fade-in length of each icon and stagger between icons in ms; hide also uses it as the
         * text fade duration.
         */
        const val SHOW_ANIMATION = 200L
        /**
         * Fade-out length per icon; with three icons a set ends at 600 + 400 = 1000 ms.
         */
        const val HIDE_ANIMATION = 400L
    }

    private val seekLeftView: View? by bindView(R.id.uma_seek_left_view)
    private val seekLeftText: TextView? by bindView(R.id.uma_seek_left_text)
    private val seekRightText: TextView? by bindView(R.id.uma_seek_right_text)
    /**
     * Running seek total per side in seconds; zero means that side is idle, which gates single
     * taps in processTap and onHide in notifyHide.
     */
    private var leftSeekTimeSec: Int = 0
    private var rightSeekTimeSec: Int = 0

    /**
     * Icons in the order they light up: icon_3 first, icon_1 last.
     */
    private val leftSeekViews: Array<View> by lazy {
        intArrayOf(R.id.uma_seek_left_icon_3, R.id.uma_seek_left_icon_2, R.id.uma_seek_left_icon_1).map {
            findViewById<View>(it)
        }.toTypedArray()
    }

    private val rightSeekViews: Array<View> by lazy {
        intArrayOf(R.id.uma_seek_right_icon_3, R.id.uma_seek_right_icon_2, R.id.uma_seek_right_icon_1).map {
            findViewById<View>(it)
        }.toTypedArray()
    }
    /**
     * At most one pending set per side; add drops any further set while one waits, though the seek
     * itself still counts.
     */
    private val leftAnimationQueue: LimitedQueue<AnimatorSet> by lazy {
        LimitedQueue<AnimatorSet>(1)
    }
    private val rightAnimationQueue: LimitedQueue<AnimatorSet> by lazy {
        LimitedQueue<AnimatorSet>(1)
    }
    /**
     * The only set allowed to run, shared by both sides; isLeftAnimationNow records its side and
     * is null when none runs.
     */
    private var currentAnimation: AnimatorSet? = null
    private var isLeftAnimationNow: Boolean? = null
    /**
     * Single text fade shared by both sides, so a new hide or text update cancels whichever one is
     * pending.
     */
    private var textViewHideAnimation: ViewPropertyAnimator? = null
    /**
     * The left tap zone runs from the left view's window x across its width, and the right zone
     * mirrors it from the panel's right edge. Example: width 1000, start 0 and view width 300 give
     * 0..300 and 700..1000.
     */
    private var leftViewStart = 0f
    private val leftViewEnd
        get() = leftViewStart + (seekLeftView?.width ?: 0)
    private val rightViewStart
        get() = width - leftViewEnd
    private val rightViewEnd
        get() = width.toFloat()

    /**
     * Reused buffer for getLocationInWindow so measure passes do not allocate.
     */
    private val location = IntArray(2)
    var quickSeekCallback: QuickSeekListener? = null

    init {
        inflate(context, R.layout.uma_widget_quick_seek, this)
        initViewsBackground(context)
    }

    override fun tint(color: Int) {
        seekLeftText?.setTextColor(color)
        seekRightText?.setTextColor(color)
        leftSeekViews.forEach { it.tint(color) }
        rightSeekViews.forEach { it.tint(color) }
    }

    override fun onDetachedFromWindow() {
        cancelAnimations()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Re-read on every measure so the tap zones follow layout changes.
        seekLeftView?.getLocationInWindow(location)
        leftViewStart = location[0].toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returns true when the tap became a seek. A single tap only continues a side whose total is
     * already nonzero, and a double tap always seeks. Other tap counts, a missing x and central
     * taps return false.
     */
    fun processTap(tapCount: Int, data: EventBundle?): Boolean {
        // key X holds the tap x coordinate
        return when (val valX = data?.get(EventBundleExtras.X) as? Float) {
            null -> false
            else -> {
                val isLeftTapped = isLeftViewTouched(valX)
                when (isLeftTapped) {
                    null -> false
                    else -> {
                        when (tapCount) {
                            1 -> {
                                if (isLeftTapped && leftSeekTimeSec != 0 || !isLeftTapped && rightSeekTimeSec != 0) {
                                    seek(isLeftTapped, tapCount)
                                    true
                                } else {
                                    false
                                }
                            }
                            2 -> {
                                seek(isLeftTapped, tapCount)
                                true
                            }
                            else -> false
                        }
                    }
                }
            }
        }
    }

    fun updateForUsualScreen() {
        // Cancels running fades and queues before resizing; the helpers then set icons and text to
        // alpha 0 so nothing stays half-visible at the new size.
        cancelAnimations()
        val imageWidth = resources.getDimensionPixelSize(R.dimen.uma_quick_seek_image_width)
        val imageHeight = resources.getDimensionPixelSize(R.dimen.uma_quick_seek_image_height)
        val textSize = resources.getDimension(R.dimen.uma_quick_seek_text_size)
        setTextSize(textSize)
        setSeekImageSize(imageWidth, imageHeight)
    }

    fun updateForFullscreen() {
        cancelAnimations()
        val imageWidth = resources.getDimensionPixelSize(R.dimen.uma_quick_seek_image_width_fullscreen)
        val imageHeight = resources.getDimensionPixelSize(R.dimen.uma_quick_seek_image_height_fullscreen)
        val textSize = resources.getDimension(R.dimen.uma_quick_seek_text_size_fullscreen)
        setTextSize(textSize)
        setSeekImageSize(imageWidth, imageHeight)
    }

    /**
     * Stops the current set and the pending text fade and empties both queues; used on detach and
     * on screen-mode changes.
     */
    private fun cancelAnimations() {
        currentAnimation?.cancel()
        textViewHideAnimation?.cancel()
        leftAnimationQueue.clear()
        rightAnimationQueue.clear()
    }

    private fun setSeekImageSize(width: Int, height: Int) {
        (leftSeekViews + rightSeekViews).forEach {
            it.layoutParams.width = width
            it.layoutParams.height = height
            it.alpha = 0f
        }
    }

    private fun setTextSize(textSize: Float) {
        seekLeftText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        seekRightText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        seekLeftText?.alpha = 0f
        seekRightText?.alpha = 0f
    }

    /**
     * Returns true if point belongs to left, false if to right or null if point is in central area
     * */
    private fun isLeftViewTouched(x: Float): Boolean? {
        // The left range is checked first, so when the zones overlap on a narrow panel an x in
        // both counts as left, e.g. width 500 and zone 300 put x 250 on the left.
        return when {
            x in leftViewStart..leftViewEnd -> {
                true
            }
            x in rightViewStart..rightViewEnd -> {
                false
            }
            else -> {
                null
            }
        }
    }

    private fun initViewsBackground(context: Context) {
        val leftBg = AppCompatResources.getDrawable(context, R.drawable.uma_ic_quick_seek_left)
        val rightBg = AppCompatResources.getDrawable(context, R.drawable.uma_ic_quick_seek_right)
        leftSeekViews.forEach { it?.background = leftBg }
        rightSeekViews.forEach { it?.background = rightBg }
    }

    private fun seek(isLeft: Boolean, tapCount: Int) {
        var seekSec = tapCount * STEP_SEC
        if (isLeft) {
            // At the start (or end, for the right side) nothing changes: no counter, text,
            // animation or callback.
            if (quickSeekCallback?.isPlayerOnStart() == true) {
                return
            }
            // Example: a first double tap on the left gives 2*10-10 = 10 s, total 10,
            // onSeek(-10000). A following single tap adds 10 for total 20 and another
            // onSeek(-10000).
            if (leftSeekTimeSec == 0) seekSec -= STEP_SEC
            leftSeekTimeSec += seekSec
            seekLeftText?.apply { updateWith(this, leftSeekTimeSec, isLeft) }
        } else {
            if (quickSeekCallback?.isPlayerOnEnd() == true) {
                return
            }
            if (rightSeekTimeSec == 0) seekSec -= STEP_SEC
            rightSeekTimeSec += seekSec
            seekRightText?.apply { updateWith(this, rightSeekTimeSec, isLeft) }
        }

        runSeekAnimation(isLeft)
        // Reports only this step's offset in ms, negative for backward, not the accumulated total.
        quickSeekCallback?.onSeek(if (isLeft) -seekSec * 1000L else seekSec * 1000L)
    }

    private fun hide(textView: TextView, isLeft: Boolean, startDelay: Long) {
        textViewHideAnimation?.cancel()
        textViewHideAnimation = textView.animate()?.apply {
            alpha(0f)
                ?.withEndAction {
                    textViewHideAnimation = null
                    // Only a completed fade ends the sequence: zeroing the total means later
                    // single taps on this side are ignored until a double tap.
                    if (isLeft) leftSeekTimeSec = 0 else rightSeekTimeSec = 0
                    notifyHide()
                }
                ?.setStartDelay(startDelay)
                ?.setDuration(SHOW_ANIMATION)
        }

        textViewHideAnimation?.start()
    }

    private fun notifyHide() {
        // Fires only when both sides are idle; a side reset by clearOppositeAnimation does not
        // call it.
        if (leftSeekTimeSec == 0 && rightSeekTimeSec == 0) {
            quickSeekCallback?.onHide()
        }
    }

    private fun updateWith(textView: TextView, time: Int, isLeft: Boolean) {
        // Stops a scheduled fade so repeated taps keep the text visible and the total
        // accumulating.
        textViewHideAnimation?.cancel()
        textView.text = textView.context.getString(
            if (isLeft) R.string.uma_quick_seek_left else R.string.uma_quick_seek_right,
            time
        )
        textView.alpha = 1f
    }

    private fun runSeekAnimation(
        isLeft: Boolean
    ) {
        // Must run before the currentAnimation check below: cancelling the other side's set lets
        // its end listener poll an emptied queue and null currentAnimation, so this set starts at
        // once.
        clearOppositeAnimation(isLeft)

        val animations = mutableListOf<Animator>()
        val imageViews = if (isLeft) leftSeekViews else rightSeekViews
        val animationEndListener = if (isLeft) leftAnimationEndListener else rightAnimationEndListener
        val animationQueue = if (isLeft) leftAnimationQueue else rightAnimationQueue
        var animDelay = 0L

        imageViews.forEach { imageView ->
            val appearAnim = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1.0f).apply {
                duration = SHOW_ANIMATION
                startDelay = animDelay
            }
            animDelay += SHOW_ANIMATION
            val disappearAnim = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).apply {
                startDelay = animDelay
                duration = HIDE_ANIMATION
            }
            animations.add(appearAnim)
            animations.add(disappearAnim)
        }

        val animatorSet = AnimatorSet().apply {
            addListener(animationEndListener)
            playTogether(animations)
        }
        // If a set already runs this one waits, and LimitedQueue drops it if another is already
        // waiting.
        if (currentAnimation == null) {
            currentAnimation = animatorSet
            // Queue size 0 tells startCurrentAnimation that nothing follows, so the text fade is
            // scheduled.
            startCurrentAnimation(isLeft, 0)
            isLeftAnimationNow = isLeft
        } else {
            animationQueue.add(animatorSet)
        }
    }

    private fun clearOppositeAnimation(isLeft: Boolean) {
        when (isLeftAnimationNow) {
            null -> Unit
            true -> {
                if (!isLeft) {
                    // The queue is emptied before cancel because cancelling reports end to the
                    // left listener, which polls it; with it empty, currentAnimation becomes null.
                    leftAnimationQueue.clear()
                    leftSeekViews.forEach {
                        it.alpha = 0f
                    }
                    seekLeftText?.alpha = 0f
                    leftSeekTimeSec = 0
                    currentAnimation?.cancel()
                }
            }
            false -> {
                if (isLeft) {
                    rightAnimationQueue.clear()
                    rightSeekViews.forEach {
                        it.alpha = 0f
                    }
                    seekRightText?.alpha = 0f
                    rightSeekTimeSec = 0
                    currentAnimation?.cancel()
                }
            }
        }
    }

    private fun startCurrentAnimation(isLeft: Boolean, animQueueSize: Int) {
        if (currentAnimation != null) {
            currentAnimation?.start()
            if (animQueueSize == 0) {
                // Delay is 3*200 = 600 ms, when the last icon begins fading out. It is sized from
                // leftSeekViews for both sides, as both arrays hold three views.
                val hideDelay = leftSeekViews.size * SHOW_ANIMATION
                val seekTextView = if (isLeft) seekLeftText else seekRightText
                seekTextView?.apply { hide(this, isLeft, hideDelay) }
            }
        } else {
            // The queue ran dry and no set is running, so the next tap starts immediately.
            isLeftAnimationNow = null
        }
    }

    private val leftAnimationEndListener = object : EndAnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            // Passes the size after polling, so the hide is scheduled only with the last queued
            // set.
            currentAnimation = leftAnimationQueue.poll()
            this@QuickSeekPanel.startCurrentAnimation(true, leftAnimationQueue.size)
        }
    }

    private val rightAnimationEndListener = object : EndAnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            currentAnimation = rightAnimationQueue.poll()
            this@QuickSeekPanel.startCurrentAnimation(false, rightAnimationQueue.size)
        }
    }

    interface QuickSeekListener {
        fun isPlayerOnStart(): Boolean
        fun isPlayerOnEnd(): Boolean
        fun onHide()
        fun onSeek(time: Long)
    }
}
