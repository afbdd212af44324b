/*
 * Shows a horizontal strip of shuffled gift-box cards that drifts slowly while idle and, when
 * roll() is called, spins about 54 cards before settling on a given winning item. The idle drift
 * is an endless ValueAnimator that nudges the RecyclerView 2 px per update; touching the strip
 * pauses it and lifting the finger resumes it. A roll replaces the drift with a frame loop in
 * onDraw. Each frame finds the Timing segment for the current scroll position, eases a speed from
 * it, scrolls, ticks the vibrator on each new card and invalidates again. When no segment matches,
 * snapWinItem animates the last pixels onto the target and reports the winner through Callback,
 * with isScrollAnimating gating touches and the loop throughout.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.databinding.DrumRollViewBinding
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class DrumRollView : FrameLayout {

    //region private fields and properties
    var itemSize: Int = 0
        private set

    private lateinit var adapter: DrumRollFreeBetAdapter

    private val itemMarginEnd = DimensionUtils.getDp(6f).toInt()

    /**
     * Number of cards one roll travels: endScrollIndex is startScrollIndex plus this.
     * Timing.getTimings hard-codes its stop points (52, and 53.6 to 54.5 cards past the start) to
     * match, so changing one means changing the other.
     */
    private val itemsCountToScroll = 54

    /**
     * Idle drift animator. stopScroll sets it to null, so it is null during a roll.
     */
    private var scrollAnimator: Animator? = null
    /**
     * Final snap after a roll, kept so onDetachedFromWindow can cancel it.
     */
    private var snapAnimator: Animator? = null

    /**
     * Base speed per frame
     */
    private var baseSpeed = 20

    /**
     * Animation start item position
     */
    private var startScrollIndex = 0

    /**
     * Animation end item position
     */
    private var endScrollIndex = 0

    /**
     * Current item position. Changes only after pass previous
     */
    private var currentIndex = 0

    /**
     * Wheel timings
     */
    private val timings = LinkedList<Timing>()

    /**
     * Gets onStartScroll from roll and onScrollEnd once the snap finishes. It is cleared on
     * detach.
     */
    private var callback: Callback? = null
    //endregion

    //region constructors
    constructor(context: Context) : super(context) {
        // The binding is inflated before init because init reads it. The `= null` initializer of
        // binding runs before this body, so the value assigned here is the one that stays.
        binding = DrumRollViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DrumRollViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }
    //endregion

    //region public fields
    val chipSize: Int
        get() = (itemSize * 0.75f).toInt()

    /**
     * True from roll until the snap ends with a win item set. While it is true, onDraw runs the
     * roll loop and the touch listener swallows down and up events.
     */
    var isScrollAnimating = false
        private set

    /**
     * Set to true after the first roll that completes; nothing here resets it.
     */
    var wasScrolled = false
        private set
    //endregion

    //region private fields
    private var binding: DrumRollViewBinding? = null

    /**
     * Item size plus end margin
     */
    private val itemFullWidth: Int
        get() = itemSize + itemMarginEnd

    private val backgroundRadius = DimensionUtils.getDp(30f).toFloat()

    /**
     * Free bet values to scroll
     */
    private val freeBetValues: List<Pair<DrumRollFreeBetAdapter.FreebetBoxType, String>> = listOf(
        DrumRollFreeBetAdapter.FreebetBoxType.GIFT_BOX_1 to "",
        DrumRollFreeBetAdapter.FreebetBoxType.GIFT_BOX_2 to "",
        DrumRollFreeBetAdapter.FreebetBoxType.GIFT_BOX_3 to "",
        DrumRollFreeBetAdapter.FreebetBoxType.GIFT_BOX_4 to "",
        DrumRollFreeBetAdapter.FreebetBoxType.GIFT_BOX_5 to ""
    )

    private val colors1 = listOf(Color.parseColor("#220C6AF8"), Color.parseColor("#730C6AF8")).toIntArray()
    /**
     * background1 and background2 go to the adapter and are also returned by
     * getBackgroundForWinItem.
     */
    private val background1 = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1).apply {
        cornerRadius = backgroundRadius
    }

    private val colors2 = listOf(Color.parseColor("#226C72FF"), Color.parseColor("#246E6CFF"), Color.parseColor("#73353DFF")).toIntArray()
    private val background2 = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2).apply {
        cornerRadius = backgroundRadius
    }
    //endregion

    private fun init(context: Context) {
        // Need call onDraw method
        setWillNotDraw(false)

        // Three cards and four margins fill the screen width. With a 1080 px screen and an 18 px
        // margin, itemSize = (1080 - 72) / 3 = 336, itemFullWidth = 354 and chipSize = 252.
        binding?.let { dataBinding ->
            // Calculate one card size
            itemSize = (DisplayUtils.getScreenWidth(context) - 4 * itemMarginEnd) / 3
            // RecyclerView Adapter
            adapter = DrumRollFreeBetAdapter(context, itemSize, itemMarginEnd, chipSize, background1, background2).also {
                dataBinding.rvItems.adapter = it
            }
            dataBinding.rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Swallow touches during the roll; otherwise pause idle scrolling while touched
            dataBinding.rvItems.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // Returning true while rolling makes the RecyclerView send the gesture to this
                // listener, whose onTouchEvent does nothing, so the strip cannot be dragged
                // mid-roll. When idle, down stops the drift and up restarts it, and the default
                // false lets a manual drag go through.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (isScrollAnimating) return true
                            stopScroll()
                        }
                        MotionEvent.ACTION_UP -> {
                            if (isScrollAnimating) return true
                            startScroll()
                        }
                    }

                    return super.onInterceptTouchEvent(rv, e)
                }
            })

            // Setup Center divider background
            val centerColors = intArrayOf(
                Color.parseColor("#00ffc36c"),
                Color.parseColor("#ff6a33"),
                Color.parseColor("#ffa38b"),
                Color.parseColor("#00ffd674")
            )
            val centerBackground = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, centerColors)
            dataBinding.vCenterDivider.background = centerBackground
        }
    }

    //region overrides
    override fun onDraw(canvas: Canvas) {
        // onDraw is the roll's frame loop: roll() invalidates once, and each pass that finds a
        // Timing scrolls and invalidates again. Distance is per drawn frame, so a display with a
        // higher frame rate finishes the roll sooner.
        super.onDraw(canvas)

        if (isScrollAnimating) {
            // The reference point is one full card plus one margin past the offset. Because
            // startScrollIndex is offset / itemFullWidth, this point starts a roll inside the
            // first segment.
            val scrollPosition = (binding?.rvItems?.computeHorizontalScrollOffset() ?: 0) + itemFullWidth + itemMarginEnd

            // Ranges are card indexes scaled to pixels and meet end to end; at a shared boundary
            // firstOrNull takes the earlier one. Past the last toItem the result is null.
            val currentTiming = timings.firstOrNull { scrollPosition.toFloat() in it.fromItem * itemFullWidth..it.toItem * itemFullWidth }
            // Rounds the offset to the nearest card. With itemFullWidth 354, offset 530 gives (530
            // + 177) / 354 = 1 and offset 531 gives 2, so one tick fires as each card passes
            // halfway.
            val position = ((binding?.rvItems?.computeHorizontalScrollOffset() ?: 0) + itemFullWidth / 2) / itemFullWidth
            if (position > currentIndex) {
                context.vibrateDevice()
                currentIndex = position
            }

            // Without a matching segment nothing invalidates again, so the frame loop stops here
            // and snapWinItem takes over.
            if (currentTiming != null) {
                // 0f..1f
                val progressToSpeed = (scrollPosition - currentTiming.fromItem * itemFullWidth) / ((currentTiming.toItem - currentTiming.fromItem) * itemFullWidth).toDouble()

                // At the middle of the IN_SINE segment, progress is 0.5 and f = 1 - cos(PI / 4) ≈
                // 0.293. That gives a speed of 4 + 0.293 * 4 ≈ 5.17 and a scroll of (20 *
                // 5.17).toInt() = 103 px this frame.
                val easedSpeed = currentTiming.f(progressToSpeed)

                // Get current wheel speed
                val durationToSpeed = currentTiming.toSpeed - currentTiming.fromSpeed
                // In a slowing segment durationToSpeed is negative (0.5 - 8 = -7.5 in the third),
                // so the same formula lowers the speed.
                val currentSpeed = currentTiming.fromSpeed + easedSpeed * durationToSpeed

                // Scroll by current speed
                val scroll = (baseSpeed * currentSpeed).toInt()
                // Even the slowest speed of 0.25 moves 5 px per frame, so the strip keeps moving
                // until it leaves the last segment.
                binding?.rvItems?.scrollBy(scroll, 0)

                invalidate()
            } else {
                // Animation ended
                snapWinItem()
            }
        }
    }
    //endregion

    private fun Context.vibrateDevice() {
        // API 29 and up uses the predefined tick, API 26 to 28 a 50 ms one-shot, and older
        // versions the legacy 50 ms vibrate. Nothing happens if the service is absent.
        val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java)
        vibrator?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK) else VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(50L)
            }
        }
    }

    /**
     * Adds the five box types in random order. It then queues the idle drift on the RecyclerView,
     * so the drift starts after this call returns.
     */
    fun fillItems() {
        // Prepare items and add to adapter
        val items = freeBetValues.shuffled().mapTo(LinkedList<DrumRollFreeBetAdapter.Item>()) { DrumRollFreeBetAdapter.Item(it.first) }
        adapter.addAll(items)

        // Start Scroll logic
        binding?.rvItems?.post {
            startScroll()
        }
    }

    /**
     * Example: offset 1000 with itemFullWidth 354 gives start card 2 and end card 56. currentIndex
     * starts at 2, so the first tick comes at card 3.
     */
    fun roll(item: DrumRollFreeBetAdapter.Item) {
        stopScroll()
        val position = binding?.rvItems?.computeHorizontalScrollOffset() ?: 0
        startScrollIndex = position / itemFullWidth
        endScrollIndex = startScrollIndex + itemsCountToScroll
        currentIndex = position / itemFullWidth

        // snapWinItem later clears the background at endScrollIndex and passes adapter.winItem to
        // onScrollEnd.
        adapter.endScrollIndex = endScrollIndex
        adapter.winItem = item

        // Rebuilt on every roll, so each roll draws a new random stop point.
        timings.clear()
        timings.addAll(Timing.getTimings(startScrollIndex))

        isScrollAnimating = true

        callback?.onStartScroll()

        invalidate()
    }

    private fun getOffsetForCurrentItem(): Int {
        return binding?.let {
            val scrolled = it.rvItems.computeHorizontalScrollOffset()
            return@let scrolled + (itemSize + itemMarginEnd - (scrolled - (scrolled / (itemSize + itemMarginEnd)) * (itemSize + itemMarginEnd)))
        }
            ?: 0
    }

    /**
     * Step to current item start (left position)
     */
    private fun getStepToCurrentItem(): Int {
        return binding?.let {
             val scrolled = it.rvItems.computeHorizontalScrollOffset()
             return@let itemSize + itemMarginEnd - (scrolled - (scrolled / (itemSize + itemMarginEnd)) * (itemSize + itemMarginEnd))
        }
            ?: 0
    }

    /**
     * Each update moves the strip 2 px, so the drift speed follows the update rate; the duration
     * and repeat settings only keep it running. Calling stopScroll first means a new drift
     * replaces the old one.
     */
    private fun startScroll() {
        stopScroll()
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f)
            .apply {
                addUpdateListener {
                    binding?.rvItems?.scrollBy(2, 0)
                }
                interpolator = LinearInterpolator()
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                start()
            }
    }

    private fun stopScroll() {
        scrollAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        scrollAnimator = null
    }

    /**
     * Closes the gap to (endScrollIndex - 1) * itemFullWidth + itemMarginEnd over 500 ms. The roll
     * stops with the offset near (end - 1) * itemFullWidth - itemMarginEnd. A near end (53.6 to
     * 53.8) leaves the strip short, so the snap moves forward; a far end (54.2 to 54.5) leaves it
     * past the target, so it moves back.
     */
    private fun snapWinItem() {
        val scrollTo = (endScrollIndex - 1) * itemFullWidth + itemMarginEnd
        val scrolled = binding?.rvItems?.computeHorizontalScrollOffset() ?: 0
        var snapPrevValue = 0
        // Example with start 0: the target is 53 * 354 + 18 = 18780. An offset of 18850 gives
        // score 70, direction -1 and a 70 px move back.
        val score = scrolled - scrollTo
        var direction = 1
        if (score > 0) direction *= -1
        snapAnimator = ValueAnimator.ofInt(0, abs(score)).apply {

            // The animator yields a running total, so each update scrolls only the change since
            // the last one and the moves add up to exactly abs(score). A score of 0 still reaches
            // onAnimationEnd.
            addUpdateListener {
                val value = it.animatedValue as Int
                val delta = value - snapPrevValue
                snapPrevValue = value

                binding?.rvItems?.scrollBy(delta * direction, 0)
            }

            duration = 500
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) = Unit

                // The end is reported only if adapter.winItem is set; otherwise isScrollAnimating
                // stays true and touches stay blocked.
                override fun onAnimationEnd(animation: Animator?) {
                    // Remove end scroll background
                    adapter.notifyItemChanged(endScrollIndex, DrumRollFreeBetAdapter.ClearBackGroundPayload())

                    adapter.winItem?.let {
                        isScrollAnimating = false
                        wasScrolled = true
                        callback?.onScrollEnd(it)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) = Unit

                override fun onAnimationStart(animation: Animator?) = Unit

            })
            start()
        }
    }

    /**
     * Even endScrollIndex gives background1, odd gives background2.
     */
    fun getBackgroundForWinItem(): Drawable {
        return when (endScrollIndex % 2) {
            0 -> background1
            else -> background2
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Listeners are removed first because cancel also ends an animator, which would otherwise run
     * the snap's onAnimationEnd after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        setCallback(null)
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        snapAnimator?.removeAllListeners()
        snapAnimator?.cancel()
    }

    interface Callback {
        fun onScrollEnd(item: DrumRollFreeBetAdapter.Item)
        fun onStartScroll()
    }

    /**
     * One roll segment: between card fromItem and card toItem the speed multiplier moves from
     * fromSpeed to toSpeed along function. baseSpeed turns the multiplier into pixels per frame.
     */
    data class Timing(
        val fromItem: Float,
        val toItem: Float,
        val fromSpeed: Float,
        val toSpeed: Float,
        val function: Function
    ) {
        companion object {
            /**
             * Four back-to-back segments from index: speed up over 12 cards, keep speeding up with
             * an ease-in over 20, slow down over 20, then creep with an ease-out to a random end.
             */
            fun getTimings(index: Int): List<Timing> {
                // The wheel stops at a random point in one of two ranges
                val nearEnd = Random.nextDouble(53.6 + index, 53.8 + index)
                val farEnd = Random.nextDouble(54.2 + index, index + 54.5)
                // Each range has an equal chance, and snapWinItem then closes the gap forward or
                // backward.
                val end = if (Random.nextBoolean()) nearEnd else farEnd
                return listOf(
                    Timing(fromItem = index - 0f, toItem = index + 12f, fromSpeed = 0.5f, toSpeed = 4f, function = Function.LINEAR), // 0.5 - 4
                    Timing(fromItem = index + 12f, toItem = index + 32f, fromSpeed = 4f, toSpeed = 8f, function = Function.IN_SINE), // 4 - 8
                    Timing(fromItem = index + 32f, toItem = index + 52f, fromSpeed = 8f, toSpeed = 0.5f, function = Function.LINEAR), // 8 - 0.5
                    Timing(fromItem = index + 52f, toItem = end.toFloat(), fromSpeed = 0.5f, toSpeed = 0.25f, function = Function.OUT_SINE) // 0.5 - 0.25
                )
            }
        }

        /**
         * Maps progress x from 0..1 to an eased 0..1, and every case returns 0 at x = 0 and 1 at x
         * = 1. At x = 0.5, LINEAR gives 0.5, IN_SINE ≈ 0.293 and OUT_SINE ≈ 0.707.
         */
        fun f(x: Double): Double {
            return when (function) {
                Function.LINEAR -> x
                Function.IN_CIRC -> 1f - sqrt(1.0 - x.pow(2.0))
                Function.OUT_CIRC -> sqrt(1 - (x - 1).pow(2.0))
                Function.IN_SINE -> 1f - cos(x * PI / 2)
                Function.OUT_SINE -> sin(x * PI / 2)
                Function.IN_EXPO -> if (x == 0.0) 0.0 else 2.0.pow(10 * x - 10)
                Function.OUT_EXPO -> if (x == 1.0) 1.0 else 1 - 2.0.pow(-10 * x)
            }
        }
    }

    /**
     * Easing curves for Timing.f; getTimings uses only LINEAR, IN_SINE and OUT_SINE.
     */
    enum class Function {
        LINEAR,
        IN_CIRC,
        OUT_CIRC,
        IN_SINE,
        OUT_SINE,
        IN_EXPO,
        OUT_EXPO
    }
}
