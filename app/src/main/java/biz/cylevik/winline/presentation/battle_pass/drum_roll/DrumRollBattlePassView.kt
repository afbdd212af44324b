/*
 * Renders a horizontal prize drum as a RecyclerView whose scrolling is driven frame by frame from
 * onDraw rather than by touch. roll() first swings the strip backward, then records a start index
 * and an end index 45 items later, loads speed segments from Timing.getTimings2 and sets
 * isScrollAnimating. Each onDraw finds the segment covering the current offset, scrolls by an
 * eased speed and calls invalidate() to schedule the next frame. Until setWinningItem supplies a
 * win item, the fastest segment is repeated and the end index pushed forward. Once the offset
 * passes the last segment, snapWinItem animates onto the end item and reports the win item through
 * Callback.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.DrumRollViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class DrumRollBattlePassView : FrameLayout {

    /**
     * onStartScroll fires when the back-swing in roll() ends and the timed spin begins;
     * onScrollEnd fires after the snap animation, and only when the adapter holds a win item.
     */
    interface Callback {
        fun onScrollEnd(item: DrumRollBattlePassAdapter.Item)
        fun onStartScroll()
    }

    private val itemMarginEnd = DimensionUtils.getDp(24f)
    /**
     * Distance in items between startScrollIndex and endScrollIndex for a fresh roll, before any
     * segment repetition extends it.
     */
    private val itemsCountToScroll = 45
    var itemSize: Int = 0
        private set
    /**
     * Multiplier turning a segment speed into pixels per frame, e.g. speed 6 gives 90 px and speed
     * 0.5 gives 7 px after truncation.
     */
    private var baseSpeed: Int = 15

    /**
     * Ordered speed segments measured in item units; onDraw may insert into it and shift later
     * entries while the spin runs.
     */
    private val timings = LinkedList<Timing>()
    /**
     * Segment index seen on the previous frame; -1 means none yet, so the first segment counts as
     * newly entered.
     */
    private var lastTimingIndex = -1
    /**
     * Holds the snap animation so stopScroll and onDetachedFromWindow can cancel it.
     */
    private var snapAnimator: Animator? = null

    private val drumRollItems = LinkedList<DrumRollBattlePassAdapter.Item>()

    private lateinit var adapter: DrumRollBattlePassAdapter
    private var binding: DrumRollViewBinding? = null

    private var startScrollIndex = 0
    private var endScrollIndex = 0
    private var currentIndex = 0

    private var callback: Callback? = null

    var isScrollAnimating: Boolean = false
        private set
    var isNowSnapping: Boolean = false
        private set
    var wasScrolled: Boolean = false
        private set

    /**
     * Pitch of one item along the strip, e.g. 312 px item plus 72 px margin gives 384 px.
     */
    private val itemFullWidth: Int get() = itemSize + itemMarginEnd

    private fun init(context: Context) {
        // FrameLayout skips onDraw by default; without this call the spin loop in onDraw would
        // never run.
        setWillNotDraw(false)
        binding?.run {

            // Three items plus two margins fill the screen width, e.g. (1080 - 2 * 72) / 3 = 312
            // px.
            itemSize = (DisplayUtils.getScreenWidth(context) - itemMarginEnd * 2) / 3

            rvItems.apply {
                layoutManager = PreLoadingLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                    setPages(1)
                }
                setHasFixedSize(true)
                // The drum is moved only programmatically, user touches are swallowed
                addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    // Returning true claims every touch and the empty handlers drop it, so the
                    // offset changes only through scrollBy.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                })
            }

            // Vertical gradient on the center marker, transparent at both ends.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                    Color.parseColor("#00ffc36c"),
                    Color.parseColor("#ec978b"),
                    Color.parseColor("#c644c6"),
                    Color.parseColor("#00b620e0")
                )
            )
            vCenterDivider.background = gradient
        }
    }

    fun setupAdapter(type: WlRewardTypes, isFromDemoDrum: Boolean) {
        binding?.run {
            // Detaching first makes the RecyclerView release views bound by the previous adapter
            // before the new one is set.
            rvItems.adapter = null
            adapter = DrumRollBattlePassAdapter(itemSize, itemMarginEnd, type, isFromDemoDrum, context)
            val sizeProvider =
                FixedPreloadSizeProvider<String>(this@DrumRollBattlePassView.width, height)
            // Glide preloads images for 10 positions ahead, sized to this view's current width and
            // height, as the strip scrolls.
            val preloader = RecyclerViewPreloader<String>(
                Glide.with(context),
                adapter,
                sizeProvider,
                10
            )
            rvItems.addOnScrollListener(preloader)
            rvItems.adapter = adapter
        }
    }

    /**
     * Easing curves that Timing.f applies to segment progress; each maps 0 to 0 and 1 to 1.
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

    /**
     * One speed segment: between item positions fromItem and toItem the speed moves from fromSpeed
     * to toSpeed along the eased curve. The positions are mutable because onDraw shifts segments
     * when it inserts a repeat.
     */
    data class Timing(
        var fromItem: Float,
        var toItem: Float,
        val fromSpeed: Float,
        val toSpeed: Float,
        val function: Function
    ) {
        /**
         * Maps progress x in 0..1 through the chosen curve, e.g. OUT_CIRC at 0.5 gives sqrt(0.75)
         * ≈ 0.87 so speed rises early, IN_SINE at 0.5 gives ≈ 0.29 so it rises late. The EXPO
         * branches special-case the ends because the formula alone only nears 0 or 1 there.
         */
        fun f(x: Double): Double = when (function) {
            Function.LINEAR -> x
            Function.IN_CIRC -> 1 - sqrt(1 - x.pow(2))
            Function.OUT_CIRC -> sqrt(1 - (x - 1).pow(2))
            Function.IN_SINE -> 1 - cos((x * PI) / 2)
            Function.OUT_SINE -> sin((x * PI) / 2)
            Function.IN_EXPO -> if (x == 0.0) 0.0 else 2.0.pow(10 * x - 10)
            Function.OUT_EXPO -> if (x == 1.0) 1.0 else 1 - 2.0.pow(-10 * x)
        }

        companion object {
            /**
             * Builds five segments for a roll starting at fromIndex: accelerate from 0.5 to 4 over
             * 5 items, to 5 by item 12, to the peak 6 by item 20, slow to 2 by item 40, then creep
             * from 2 to 0.15 until the end. The end lands at random either 44.7–44.9 or 45.3–45.5
             * items past fromIndex, e.g. index 2 yields an end near 46.8 or 47.4.
             */
            fun getTimings2(fromIndex: Int): List<Timing> {
                val endPosition = fromIndex.toDouble().let { index ->
                    val nearEnd = Random.nextDouble(44.7 + index, 44.9 + index)
                    val farEnd = Random.nextDouble(45.3 + index, index + 45.5)
                    if (Random.nextBoolean()) nearEnd else farEnd
                }

                return listOf(
                    Timing(
                        fromIndex.toFloat(),
                        (fromIndex + 5f),
                        0.5f,
                        4.0f,
                        Function.OUT_CIRC
                    ),
                    Timing((fromIndex + 5f), (fromIndex + 12f), 4.0f, 5.0f, Function.IN_SINE),
                    Timing((fromIndex + 12f), (fromIndex + 20f), 5.0f, 6.0f, Function.LINEAR),
                    Timing((fromIndex + 20f), (fromIndex + 40f), 6.0f, 2.0f, Function.LINEAR),
                    Timing((fromIndex + 40f), endPosition.toFloat(), 2.0f, 0.15f, Function.LINEAR)
                )
            }
        }
    }

    constructor(context: Context) : super(context) {
        binding = DrumRollViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DrumRollViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context)
    }

    /**
     * Loot-box layout: makes the center marker 150 dp tall and 2 dp wide and pins the strip to the
     * bottom of this FrameLayout.
     */
    fun setupLayoutParamsForDrumRollInLootBox() {
        binding?.apply {
            val params = vCenterDivider.layoutParams

            val height = DimensionUtils.getDpInt(150f)
            val width = DimensionUtils.getDpInt(2f)

            params.height = height
            params.width = width

            vCenterDivider.layoutParams = params

            val rvParams = rvItems.layoutParams as LayoutParams

            rvParams.gravity = Gravity.BOTTOM

            rvItems.layoutParams = rvParams
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each frame does one step of the spin and ends with invalidate(), so the loop continues
        // until a return path skips it.
        if (isScrollAnimating) {
            var currentScroll =
                binding?.rvItems?.computeHorizontalScrollOffset() ?: 0
            // Segment bounds are matched against the offset shifted ahead by one item pitch plus
            // one margin, e.g. 384 + 72 = 456 px.
            val manualWidth = itemFullWidth + itemMarginEnd
            currentScroll += manualWidth
            // Bounds are inclusive on both ends, so at a shared boundary indexOfFirst picks the
            // earlier segment; -1 means the offset lies outside every segment.
            val currentTimingIndex = timings.indexOfFirst {
                it.fromItem * itemFullWidth <= currentScroll && currentScroll <= it.toItem * itemFullWidth
            }
            val currentTiming =
                timings.getOrNull(currentTimingIndex)
            // False only while in a segment whose toSpeed equals the highest toSpeed, i.e. the
            // segment reaching speed 6 or a repeat of it.
            val hasNextTimingWithGreaterSpeed =
                timings.any { it.toSpeed > (currentTiming?.toSpeed ?: 0f) }

            // True only on the first frame inside a later segment, so each segment triggers at
            // most one repeat.
            val higherSpeedPrevItem =
                lastTimingIndex < currentTimingIndex && currentTimingIndex != -1
            // While the win item is unknown, the fastest segment is repeated to keep the drum spinning
            if (adapter.winItem == null && !hasNextTimingWithGreaterSpeed && higherSpeedPrevItem) {
                // E.g. on entering segment [i+20? no] the peak segment [i+12, i+20], a copy [i+20,
                // i+28] at constant speed 6 is inserted after it and every later segment and the
                // end index move 8 items forward; the copy itself repeats again on entry if the
                // win item is still missing.
                currentTiming?.let {
                    val offsetItem = currentTimingIndex + 1
                    val offset = it.toItem - it.fromItem
                    val nextTiming = Timing(
                        it.fromItem + offset,
                        it.toItem + offset,
                        it.toSpeed,
                        it.toSpeed,
                        it.function
                    )
                    timings.add(offsetItem, nextTiming)

                    for (i in timings.size - 1 downTo offsetItem + 1) {
                        timings[i].apply {
                            fromItem += offset
                            toItem += offset
                        }
                    }

                    endScrollIndex += offset.toInt()
                    adapter.endScrollIndex = endScrollIndex
                }
            }

            // Nearest item index to the raw offset: adding half a pitch before dividing rounds
            // instead of truncating.
            var position = 0
            binding?.run {
                position =
                    (rvItems.computeHorizontalScrollOffset() + itemFullWidth / 2) / itemFullWidth
            }
            // Vibrates once per item boundary crossed; currentIndex only increases during a spin.
            if (position > currentIndex) {

                vibrateDevice(context)
                currentIndex = position
            }

            // Past the last segment the spin is over: the snap starts once and no invalidate()
            // follows, which ends the frame loop. Later frames fall into the next branch.
            if (currentTiming == null && !isNowSnapping) {
                isNowSnapping = true
                currentIndex = 0
                snapWinItem()
                return
            } else if (currentTiming == null) {
                return
            }

            val startItem = currentTiming.fromItem
            val endItem = currentTiming.toItem
            val allItemsWidth = endItem - startItem
            val totalDistance = (allItemsWidth * itemFullWidth).toDouble()
            val currentTimingProgress =
                currentScroll - startItem * itemFullWidth
            // Fraction of the current segment covered, e.g. 2 items into an 8-item segment gives
            // 0.25.
            val progress = currentTimingProgress / totalDistance
            val easing = currentTiming.f(progress)

            val endSpeed = currentTiming.toSpeed
            val startSpeed = currentTiming.fromSpeed
            // Linear blend between the segment's speeds weighted by the eased progress, e.g.
            // easing 0.5 from 6 to 2 gives 4.
            val currentSpeed = easing * (endSpeed - startSpeed) + startSpeed
            val currentSpeedInt = (baseSpeed * currentSpeed).toInt()
            binding?.rvItems?.scrollBy(currentSpeedInt, 0)
            lastTimingIndex = currentTimingIndex
            invalidate()
        }
    }

    private fun vibrateDevice(context: Context) {
        // Without a Vibrator service the tick is skipped.
        val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java) ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // API 29+ uses the predefined tick effect, API 26–28 a 50 ms one-shot at default
            // amplitude.
            val effect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK) else VibrationEffect.createOneShot(
                50L,
                VibrationEffect.DEFAULT_AMPLITUDE
            )

            vibrator.vibrate(effect)

        } else {

            // Before API 26 only the deprecated duration overload exists.
            @Suppress("DEPRECATION")
            vibrator.vibrate(50L)
        }
    }

    /**
     * Requires setupAdapter to have run first, otherwise the lateinit adapter access throws.
     */
    fun fillItems(rollItems: List<DrumRollBattlePassAdapter.Item>) {
        drumRollItems.clear()
        drumRollItems.addAll(rollItems)

        adapter.addAll(drumRollItems)
    }

    private fun startScroll() {
        stopScroll()

        snapAnimator = ObjectAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                binding?.rvItems?.scrollBy(2, 0)
            }
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    fun stopScroll() {
        // Listeners are removed before cancel() because cancelling still delivers onAnimationEnd,
        // which for the snap would report a result.
        snapAnimator?.run {
            removeAllListeners()
            cancel()
        }
        snapAnimator = null
    }

    fun scrollByPos() {
        // Posted so the jump of three item pitches happens after the pending layout pass.
        binding?.rvItems?.post { binding?.rvItems?.scrollBy(itemFullWidth * 3, 0) }
    }

    /**
     * Back-swing before the spin: scrolls the strip backward by 1.5 item pitches over 1100 ms,
     * converting each cumulative animated value into a per-frame delta.
     */
    fun roll() {
        stopScroll()

        var prevValueScroll = 0f
        ObjectAnimator.ofFloat(0f, (itemFullWidth * 1.5).toFloat()).apply {
            addUpdateListener {
                val value = it.animatedValue as? Float ?: return@addUpdateListener
                val delta = value - prevValueScroll
                prevValueScroll = value
                // The delta is truncated to whole pixels and negated, which moves the strip toward
                // the start.
                binding?.rvItems?.scrollBy(-1 * delta.toInt(), 0)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    val currentScroll =
                        binding?.rvItems?.computeHorizontalScrollOffset() ?: 0

                    // Floor division, e.g. offset 1000 with pitch 384 gives start index 2 and end
                    // index 47.
                    startScrollIndex = currentScroll / itemFullWidth
                    currentIndex = currentScroll / itemFullWidth
                    endScrollIndex = startScrollIndex + itemsCountToScroll

                    adapter.endScrollIndex = endScrollIndex

                    timings.clear()
                    timings.addAll(Timing.getTimings2(startScrollIndex))

                    // Must be set before invalidate() so the next onDraw enters the spin loop.
                    isScrollAnimating = true

                    callback?.onStartScroll()
                    invalidate()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = LinearInterpolator()
            duration = 1100
            start()
        }
    }

    /**
     * Stores a copy built from four fields of the given item; once set, onDraw stops repeating the
     * peak segment and snapWinItem may report the result.
     */
    fun setWinningItem(item: DrumRollBattlePassAdapter.Item) {
        val prizeItem =
            DrumRollBattlePassAdapter.Item(
                item.valueStr,
                item.icon,
                item.scarcity,
                item.marketPrice
            )

        adapter.winItem = prizeItem
    }

    /**
     * Scrolls the strip so the item at endScrollIndex - 1 starts at the offset, corrected by diff
     * for the gap between the screen width and three item pitches.
     */
    private fun snapWinItem() {

        val screenItemsWidth = itemSize * 3 + itemMarginEnd * 3
        val fullWidth = DisplayUtils.getScreenWidth(context)
        // Half the width difference, e.g. (1080 - 3 * 384) / 2 = -36 px, which can be negative.
        val diff = (fullWidth - screenItemsWidth) / 2

        val scrollIndex = endScrollIndex - 1
        val targetScrollPosition = scrollIndex * itemFullWidth

        val currentPos = binding?.rvItems?.computeHorizontalScrollOffset() ?: 0

        val totalDiff = currentPos - targetScrollPosition + diff

        // Zero or negative means the target is still ahead, so the strip moves forward; otherwise
        // it moves back.
        val snapDirection = if (totalDiff <= 0) 1 else -1

        val absValue = abs(totalDiff)

        var snapPrevValue = 0

        // Animates the distance from 0 to its absolute size and applies per-frame deltas in the
        // chosen direction, accelerating into the stop over 500 ms.
        snapAnimator = ObjectAnimator.ofInt(0, absValue).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                val valueDiff = value - snapPrevValue
                snapPrevValue = value
                binding?.rvItems?.scrollBy(valueDiff * snapDirection, 0)
            }
            duration = 500L
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    setVisibilityForDivider(false)
                    // The payload lets the adapter handle only the background change of the item
                    // at endScrollIndex instead of a full rebind.
                    adapter.notifyItemChanged(
                        endScrollIndex,
                        DrumRollBattlePassAdapter.ClearBackGroundPayload()
                    )

                    // Without a win item the flags stay set and no callback fires, so the view
                    // remains in the snapping state.
                    adapter.winItem?.let { item ->
                        isScrollAnimating = false
                        isNowSnapping = false
                        wasScrolled = true

                        callback?.onScrollEnd(item)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    fun setVisibilityForDivider(isVisible: Boolean) {
        binding?.vCenterDivider?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * After this every binding access in the view becomes a no-op, while the adapter reference
     * itself is kept.
     */
    fun onDestroyView() {
        stopScroll()

        binding?.rvItems?.adapter = null
        binding = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel() so a running snap cannot invoke onScrollEnd after
        // detach.
        setCallback(null)
        snapAnimator?.removeAllListeners()
        snapAnimator?.cancel()
    }
}
