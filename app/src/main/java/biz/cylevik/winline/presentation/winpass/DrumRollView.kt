/*
 * Runs a horizontal strip of free bet amounts that drifts slowly while idle and, on roll(), spins
 * a fixed number of items and stops on the winning amount. Idle drift is an endless ValueAnimator
 * that scrolls the RecyclerView a couple of pixels per frame. The spin itself is driven from
 * onDraw: each frame looks up the Timing segment that covers the current offset, scrolls by the
 * eased speed, and invalidates again. When the offset passes the last segment, snapWinItem
 * animates to the exact target and reports the win through Callback. isScrollAnimating is shared
 * by all three paths and blocks touch handling while a spin runs.
 */
package biz.cylevik.winline.presentation.winpass

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.databinding.DrumRollViewBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class DrumRollView : FrameLayout {
    constructor(context: Context) : super(context) {
        binding = DrumRollViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DrumRollViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    private val itemMarginEnd = DimensionUtils.getDp(6f)
    /**
     * Length of one spin in items; Timing.getTimings ends its last segment between 53.6 and 54.5
     * items past the start to match.
     */
    private val itemsCountToScroll = 54
    private lateinit var adapter: DrumRollFreeBetAdapter

    // Скорость анимации
    private var baseSpeed = 20
    /**
     * Speed segments for the current spin, rebuilt by roll() and read on every onDraw frame.
     */
    private val timings = LinkedList<Timing>()
    private val backgroundRadius =
        DimensionUtils.getDp(30f).toFloat()

    /**
     * Display order of the strip; roll() also looks the won sum up here by its numeric amount to
     * reuse the preset label.
     */
    private val freeBetValues = listOf(
        1000 to "1 000",
        100000 to "100 K",
        2000 to "2 000",
        150000 to "150 K",
        3000 to "3 000",
        500000 to "500 K",
        5000 to "5 000",
        30000 to "30 000",
        50 to "50",
        10000 to "10 000",
        200 to "200",
        15000 to "15 000",
        500 to "500",
        50000 to "50 000"
    )

    private val colors1 = intArrayOf(
        Color.parseColor("#4c0c6af8"),
        Color.parseColor("#0c6af8")
    )
    private val background1 = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1).apply {
        cornerRadius = backgroundRadius
    }
    private val colors2 = intArrayOf(
        Color.parseColor("#4c060376"),
        Color.parseColor("#4f6e6cff"),
        Color.parseColor("#353dff")
    )
    private val background2 = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2).apply {
        cornerRadius = backgroundRadius
    }

    private var callback: Callback? = null

    private var binding: DrumRollViewBinding? = null
    private var scrollAnimator: Animator? = null
    private var snapAnimator: Animator? = null
    private var startScrollIndex = 0
    private var endScrollIndex = 0

    /**
     * True from roll() until the snap animation ends; while set, onDraw keeps scrolling and the
     * touch listener swallows gestures.
     */
    var isScrollAnimating = false
        private set(value) {
            field = value
        }
    var wasScrolled = false
        private set(value) {
            field = value
        }

    var itemSize = 0
        private set
    /**
     * A quarter smaller than the item, e.g. itemSize 336 gives 252.
     */
    val chipSize: Int
        get() = (itemSize * 0.75f).toInt()

    private val itemFullWidth: Int
        get() = itemSize + itemMarginEnd

    private fun init(context: Context) {
        // FrameLayout skips onDraw by default, and the spin loop lives in onDraw, so without this
        // the roll would never move.
        setWillNotDraw(false)
        binding?.run {
            // Fits three items and four margins across the screen, e.g. with a screen width of
            // 1080 and a margin of 18: (1080 - 72) / 3 = 336.
            itemSize = (DisplayUtils.getScreenWidth(context) - (itemMarginEnd * 4)) / 3
            adapter = DrumRollFreeBetAdapter(itemSize, itemMarginEnd, chipSize, background1, background2)
            rvItems.adapter = adapter
            rvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvItems.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    // A press stops the idle drift so the list can be dragged, and lifting the
                    // finger restarts it; during a spin, returning true takes the gesture away
                    // from the list so the user cannot disturb the scroll.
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
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#00ffc36c"),
                    Color.parseColor("#ff6a33"),
                    Color.parseColor("#ffa38b"),
                    Color.parseColor("#00ffd674")
                )
            )
            vCenterDivider.background = drawable
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isScrollAnimating) {
            var scrollOffset = ( binding?.rvItems?.computeHorizontalScrollOffset() ?: 0)
            // Measures progress one item plus one margin ahead of the raw scroll offset before
            // matching it against the Timing item ranges.
            scrollOffset += itemFullWidth + itemMarginEnd

            // Segments share their boundary items, so firstOrNull picks the earlier one there; an
            // offset beyond every range means the spin is over and control passes to the snap.
            val timing = timings
                .firstOrNull { it.fromItem * itemFullWidth <= scrollOffset && scrollOffset <= it.toItem * itemFullWidth }
                ?: return snapWinItem()

            // Fraction of the current segment already scrolled, 0 to 1; e.g. halfway through a
            // 20-item segment gives 0.5.
            val timeStep = (scrollOffset - timing.fromItem * itemFullWidth) /
                    ((timing.toItem - timing.fromItem) * itemFullWidth).toDouble()
            // Speed eased between the segment's end speeds; for IN_SINE from 4 to 8 at 0.5, f is
            // about 0.293, so speed is about 5.17.
            val speed = timing.fromSpeed + ((timing.toSpeed - timing.fromSpeed) * timing.f(timeStep))
            // Pixels scrolled this frame; with baseSpeed 20, speed 0.5 gives 10 px and the peak
            // speed 8 gives 160 px.
            val scrollStep = (baseSpeed * speed).toInt()

            binding?.rvItems?.scrollBy(scrollStep, 0)
            invalidate()
        }
    }

    fun fillItems() {
        val items = LinkedList<DrumRollFreeBetAdapter.Item>()
        freeBetValues.forEach { (bet, value) ->
            items.add(DrumRollFreeBetAdapter.Item(bet, value))
        }
        adapter.addAll(items)
        // Deferred until the list has been laid out with the new items before the idle drift
        // begins.
        binding?.rvItems?.post {
            startScroll()
        }
    }

    fun roll(freeBet: FreeBet) {
        stopScroll()

        // Index of the item at the current scroll position, so each spin starts where the idle
        // drift left the strip.
        startScrollIndex = (binding?.rvItems?.computeHorizontalScrollOffset() ?: 0) / itemFullWidth
        endScrollIndex = startScrollIndex + itemsCountToScroll
        adapter.endScrollIndex = endScrollIndex
        val value = freeBet.sum.toInt()
        // A sum missing from the preset list gets a label built by SumValueFormatter.
        val winItem = freeBetValues.find { it.first == value } ?: (value to SumValueFormatter.format(value))
        adapter.winItem = DrumRollFreeBetAdapter.Item(winItem.first, winItem.second)
        timings.clear()
        timings.addAll(Timing.getTimings(startScrollIndex))
        isScrollAnimating = true
        callback?.onStartScroll()
        invalidate()
    }

    /**
     * Rounds the offset up to the next item boundary; e.g. offset 400 with a full item width of
     * 354: 400 % 354 = 46, so the result is 400 + 308 = 708. An offset already on a boundary moves
     * a whole item.
     */
    private fun getOffsetForCurrentItem(): Int {
        return binding?.run {
            val rvItemsScrollOffset = rvItems.computeHorizontalScrollOffset()
            rvItemsScrollOffset + (itemSize + itemMarginEnd - (rvItemsScrollOffset - ((rvItemsScrollOffset / (itemSize + itemMarginEnd)) * (itemSize + itemMarginEnd))))
        } ?: 0
    }

    /**
     * Same arithmetic as getOffsetForCurrentItem, but returns only the distance, 308 in that
     * example.
     */
    private fun getStepToCurrentItem(): Int {
        return binding?.run {
            val rvItemsScrollOffset = rvItems.computeHorizontalScrollOffset()
            (itemSize + itemMarginEnd - (rvItemsScrollOffset - ((rvItemsScrollOffset / (itemSize + itemMarginEnd)) * (itemSize + itemMarginEnd))))
        } ?: 0
    }

    private fun startScroll() {
        stopScroll()
        // Two pixels per animation update, repeated forever until stopScroll() cancels it.
        val scrollAnimatorListener: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                binding?.rvItems?.scrollBy(2, 0)
            }
            interpolator = LinearInterpolator()
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
        scrollAnimator = scrollAnimatorListener
    }

    private fun stopScroll() {
        // Listeners are removed before cancel so cancelling does not deliver end callbacks to
        // them.
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        scrollAnimator = null
    }

    /**
     * Moves the list from wherever the eased scroll stopped to the offset of item endScrollIndex -
     * 1, which can be behind or ahead of it.
     */
    private fun snapWinItem() {
        var to = (endScrollIndex - 1) * itemFullWidth
        val current = binding?.rvItems?.computeHorizontalScrollOffset() ?: 0
        var direction = 1
        if (current - to > 0) {
            direction *= -1
        }
        // The animator yields an absolute distance, so each update scrolls only the difference
        // from the previous value, in the chosen direction.
        var snapPrevValue = 0
        ValueAnimator.ofInt(0, kotlin.math.abs(current - to)).also { animator ->
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                val step = value - snapPrevValue
                snapPrevValue = value
                binding?.rvItems?.scrollBy(step * direction, 0)
            }
            animator.duration = 500L
            animator.interpolator = AccelerateInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Sends ClearBackGroundPayload to the adapter for the winning position before
                    // the win is reported.
                    adapter.notifyItemChanged(endScrollIndex, DrumRollFreeBetAdapter.ClearBackGroundPayload())

                    // isScrollAnimating is cleared and the callback fires only when the adapter
                    // holds a win item.
                    adapter.winItem?.also {
                        isScrollAnimating = false
                        wasScrolled = true
                        callback?.onScrollEnd(it)
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            animator.start()
            snapAnimator = animator
        }
    }

    fun getBackgroundForWinItem(): Drawable {
        // Picks between the two gradients by the parity of the win position, e.g. index 64 gives
        // background1.
        return if (endScrollIndex.mod(2) == 0) background1 else background2
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setCallback(null)
        // Listeners are removed first so that cancelling the snap does not run its end handler on
        // a detached view.
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        snapAnimator?.removeAllListeners()
        snapAnimator?.cancel()
    }

    enum class Function {
        LINEAR,
        IN_CIRC,
        OUT_CIRC,
        IN_SINE,
        OUT_SINE,
        IN_EXPO,
        OUT_EXPO
    }

    data class Timing(
        val fromItem: Float,
        val toItem: Float,
        val fromSpeed: Float,
        val toSpeed: Float,
        val function: Function
    ) {
        /**
         * Maps progress 0..1 to eased progress 0..1 for the segment's curve; the EXPO cases return
         * exact values at their endpoints, where the formula alone only comes close.
         */
        fun f(value: Double): Double {
            return when (function) {
                Function.LINEAR -> value
                Function.IN_CIRC -> 1 - sqrt(1 - (value.pow(2.0)))
                Function.OUT_CIRC -> sqrt(1 - (value - 1).pow(2.0))
                Function.IN_SINE -> 1 - cos((value * PI) / 2)
                Function.OUT_SINE -> sin((value * PI) / 2)
                Function.IN_EXPO -> if (value == 0.0) 0.0 else 2.0.pow(10 * value - 10)
                Function.OUT_EXPO -> if (value == 1.0) 1.0 else (1 - 2.0.pow(-10 * value))
            }
        }

        companion object {
            fun getTimings(startItemIndex: Int): List<Timing> {
                // Two candidate stop windows, one just before and one just after the 54-item mark;
                // nextBoolean picks one, then a point inside it is used.
                val fiveItemSpeedTimings1 =
                    Random.nextDouble(startItemIndex.toDouble() + 53.6, startItemIndex.toDouble() + 53.8)
                val fiveItemSpeedTimings2 =
                    Random.nextDouble(startItemIndex.toDouble() + 54.2, startItemIndex.toDouble() + 54.5)
                // Чтобы каждый раз рандомно выбирался
                val lastFiveItemSpeedTimings =
                    if (Random.nextBoolean()) fiveItemSpeedTimings1
                    else fiveItemSpeedTimings2
                // For startItemIndex 10: items 10 to 22 accelerate from 0.5 to 4, items 22 to 42
                // ease up to 8, items 42 to 62 slow to 0.5, and items 62 to about 63.7 or 64.3
                // creep down to 0.25.
                return listOf(
                    Timing(
                        startItemIndex.toFloat() + 0,
                        startItemIndex.toFloat() + 12,
                        0.5f,
                        4f,
                        Function.LINEAR
                    ),
                    Timing(
                        startItemIndex.toFloat() + 12,
                        startItemIndex.toFloat() + 32,
                        4f,
                        8f,
                        Function.IN_SINE
                    ),
                    Timing(
                        startItemIndex.toFloat() + 32,
                        startItemIndex.toFloat() + 52,
                        8f,
                        0.5f,
                        Function.LINEAR
                    ),
                    Timing(
                        startItemIndex.toFloat() + 52,
                        lastFiveItemSpeedTimings.toFloat(),
                        0.5f,
                        0.25f,
                        Function.OUT_SINE
                    )
                )
            }
        }
    }

    /**
     * onStartScroll fires when roll() begins, and onScrollEnd fires with the win item after the
     * snap animation finishes.
     */
    interface Callback {
        fun onStartScroll()
        fun onScrollEnd(item: DrumRollFreeBetAdapter.Item)
    }
}
