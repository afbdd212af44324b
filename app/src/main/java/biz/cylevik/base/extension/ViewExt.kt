package biz.cylevik.base.extension

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.SwipeLayout

/**
 * Time in ms during which further clicks on a debounced view are ignored.
 */
const val DEFAULT_DELAY_MS = 750L

private const val VIBRATION_DURATION_MS = 30L

/**
 * Runs [action] on a click, then ignores clicks on this view until [delayMs] has passed.
 */
fun View.onClickDebounce(delayMs: Long = DEFAULT_DELAY_MS, action: (View) -> Unit) {
    setOnClickListener(ViewCompatUtilsOnClickDebounceClosure(action, delayMs))
}

/**
 * The listener [onClickDebounce] sets, for passing to setOnClickListener directly.
 */
@JvmName("onClickDebounceListener")
fun onClickDebounce(delayMs: Long = DEFAULT_DELAY_MS, action: (View) -> Unit): View.OnClickListener =
    ViewCompatUtilsOnClickDebounceClosure(action, delayMs)

/**
 * As [onClickDebounce], with a short vibration after the action when the device has a vibrator.
 */
fun View.onClickDebounceWithHaptic(delayMs: Long = DEFAULT_DELAY_MS, action: (View) -> Unit) {
    val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
    setOnClickListener(ViewCompatUtilsOnClickDebounceClosure({ view ->
        action(view)
        vibrator?.vibrate()
    }, delayMs))
}

/**
 * One short haptic pulse.
 */
@Suppress("DEPRECATION")
fun Vibrator.vibrate() {
    if (!hasVibrator()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrate(VIBRATION_DURATION_MS)
    }
}

@JvmName("vibrateOnce")
fun vibrate(vibrator: Vibrator) = vibrator.vibrate()

/**
 * Changes only the margins that are passed; start/end are the layout-direction aware sides.
 */
fun View.updateMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    start: Int? = null,
    end: Int? = null
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    left?.let { params.leftMargin = it }
    top?.let { params.topMargin = it }
    right?.let { params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    start?.let { params.marginStart = it }
    end?.let { params.marginEnd = it }
    layoutParams = params
}

fun View.updateMarginTop(top: Int) = updateMargin(top = top)

/**
 * Sets the bottom margin and lays the view out again only when it changes.
 */
fun View.invalidateBottomMargin(bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (params.bottomMargin != bottom) {
        params.bottomMargin = bottom
        layoutParams = params
    }
}

/**
 * Changes only the sizes that are passed (pixels or MATCH_PARENT/WRAP_CONTENT).
 */
fun View.updateSize(width: Int? = null, height: Int? = null) {
    val params = layoutParams ?: return
    width?.let { params.width = it }
    height?.let { params.height = it }
    layoutParams = params
}

@JvmName("updateSizeOf")
fun updateSize(view: View, width: Int? = null, height: Int? = null) = view.updateSize(width, height)

fun View.setWeight(weight: Float) {
    val params = layoutParams as? LinearLayout.LayoutParams ?: return
    params.weight = weight
    layoutParams = params
}

/**
 * Gravity of this view inside a FrameLayout or LinearLayout parent.
 */
fun View.setGravity(gravity: Int) {
    when (val params = layoutParams) {
        is FrameLayout.LayoutParams -> params.gravity = gravity
        is LinearLayout.LayoutParams -> params.gravity = gravity
        else -> return
    }
    requestLayout()
}

/**
 * Moves the view towards the end side: to the left in right-to-left layouts, to the right otherwise.
 */
fun View.setTranslationXEnd(offset: Float) {
    translationX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -offset else offset
}

/**
 * Whether the on-screen rectangles of the two views intersect.
 */
fun View.isViewOverlapping(other: View): Boolean {
    val first = IntArray(2)
    val second = IntArray(2)
    getLocationOnScreen(first)
    other.getLocationOnScreen(second)
    return first[0] < second[0] + other.width && second[0] < first[0] + width &&
        first[1] < second[1] + other.height && second[1] < first[1] + height
}

/**
 * Stops a ripple still running on the background, so a new state shows at once.
 */
fun View.tryDiscardBackgroundRippleEffect() {
    background?.jumpToCurrentState()
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.show() = visible()

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone(gone: Boolean) = setVisible(!gone)

fun View.goneIfOrVisible(gone: Boolean) = setGone(gone)

/**
 * A short horizontal shake, e.g. after a wrong PIN.
 */
fun View.shake(duration: Long) = shake(true, duration)

/**
 * A short horizontal shake that starts to the left when [toLeft], else to the right.
 */
fun View.shake(toLeft: Boolean, duration: Long) {
    val amplitude = 8f.dp.toFloat() * if (toLeft) -1 else 1
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, amplitude).apply {
        this.duration = duration
        interpolator = CycleInterpolator(4f)
        start()
    }
}

/**
 * Fades the view out and in again over [duration].
 */
fun View.blinkFading(duration: Long) {
    ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f, 1f).apply {
        this.duration = duration
        start()
    }
}

private const val EXPAND_DURATION_MS = 300L

/**
 * Shows the view. An id already in [expandedIds] was expanded before, so it shows at once;
 * otherwise the height grows from 0 and the id is recorded.
 */
fun View.expand(expandedIds: MutableList<Int>, id: Int) {
    if (id in expandedIds) {
        updateSize(height = ViewGroup.LayoutParams.WRAP_CONTENT)
        visibility = View.VISIBLE
        return
    }
    expandedIds.add(id)
    val parentWidth = (parent as? View)?.width ?: 0
    val widthSpec = if (parentWidth > 0) {
        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
    } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val targetHeight = measuredHeight
    updateSize(height = 0)
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, targetHeight).apply {
        duration = EXPAND_DURATION_MS
        addUpdateListener {
            val value = it.animatedValue as Int
            updateSize(height = if (value >= targetHeight) ViewGroup.LayoutParams.WRAP_CONTENT else value)
        }
        start()
    }
}

/**
 * Hides the view. An id in [expandedIds] was shown expanded, so its height shrinks to 0 and the
 * id is removed; otherwise the view is hidden at once.
 */
fun View.collapse(expandedIds: MutableList<Int>, id: Int) {
    if (id !in expandedIds) {
        visibility = View.GONE
        return
    }
    expandedIds.remove(id)
    val initialHeight = measuredHeight
    ValueAnimator.ofInt(initialHeight, 0).apply {
        duration = EXPAND_DURATION_MS
        addUpdateListener {
            val value = it.animatedValue as Int
            if (value <= 0) {
                visibility = View.GONE
                updateSize(height = ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                updateSize(height = value)
            }
        }
        start()
    }
}

/**
 * Closes every open swipe row except the one at [position], then runs [onClosed].
 */
fun RecyclerView.closeSwipeLayouts(position: Int, onClosed: () -> Unit) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (getChildAdapterPosition(child) == position) continue
        child.findSwipeLayout()?.let { swipeLayout ->
            if (swipeLayout.offset != 0) swipeLayout.animateReset()
        }
    }
    onClosed()
}

private fun View.findSwipeLayout(): SwipeLayout? {
    if (this is SwipeLayout) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findSwipeLayout()?.let { return it }
        }
    }
    return null
}

val RecyclerView.firstVisibleItemPosition: Int
    get() = when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

val RecyclerView.lastVisibleItemPosition: Int
    get() = when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

@JvmName("firstVisibleItemPositionOf")
fun RecyclerView.getFirstVisibleItemPosition(): Int = firstVisibleItemPosition

@JvmName("lastVisibleItemPositionOf")
fun RecyclerView.getLastVisibleItemPosition(): Int = lastVisibleItemPosition
