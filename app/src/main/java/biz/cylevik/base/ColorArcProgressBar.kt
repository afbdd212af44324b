package biz.cylevik.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.min

/**
 * Tachometer-like arc: a faint track over [SWEEP_ANGLE] degrees, opening at the bottom, and over
 * it the part that stands for the current value (0..100 percent), coloured from green through
 * yellow to red along the arc. A disabled view (android:enabled="false") draws its value in grey.
 * Value changes are animated.
 */
class ColorArcProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
        const val MAX_VALUE = 100f
        const val STROKE_WIDTH_DP = 10f
        const val ANIMATION_MS = 500L
        val PROGRESS_COLORS = intArrayOf(
            Color.parseColor("#2EC26A"),
            Color.parseColor("#FFD23F"),
            Color.parseColor("#F0443A")
        )
        val DISABLED_COLOR = Color.parseColor("#8E8E93")
        val TRACK_COLOR = Color.parseColor("#1F8E8E93")
    }

    private val strokeWidth = STROKE_WIDTH_DP * resources.displayMetrics.density
    private val arcBounds = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ColorArcProgressBar.strokeWidth
        color = TRACK_COLOR
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ColorArcProgressBar.strokeWidth
    }

    private var currentValue = 0f
    private var animator: ValueAnimator? = null

    /** Shows [value] percent (clamped to 0..100), moving there from the value shown now. */
    fun setCurrentValues(value: Float) {
        val target = value.coerceIn(0f, MAX_VALUE)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentValue, target).apply {
            duration = ANIMATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                currentValue = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentWidth = w - paddingLeft - paddingRight
        val contentHeight = h - paddingTop - paddingBottom
        val diameter = min(contentWidth, contentHeight) - strokeWidth
        val left = paddingLeft + (contentWidth - diameter) / 2f
        val top = paddingTop + (contentHeight - diameter) / 2f
        arcBounds.set(left, top, left + diameter, top + diameter)
        val gradient = SweepGradient(
            arcBounds.centerX(), arcBounds.centerY(), PROGRESS_COLORS,
            floatArrayOf(0f, 0.5f * SWEEP_ANGLE / 360f, SWEEP_ANGLE / 360f)
        )
        // The sweep gradient starts at 0 degrees; turn it to begin where the arc begins.
        gradient.setLocalMatrix(Matrix().apply { setRotate(START_ANGLE, arcBounds.centerX(), arcBounds.centerY()) })
        progressPaint.shader = gradient
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (arcBounds.width() <= 0f) return
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        val sweep = SWEEP_ANGLE * currentValue / MAX_VALUE
        if (sweep <= 0f) return
        if (isEnabled) {
            progressPaint.color = Color.WHITE
        } else {
            progressPaint.shader = null
            progressPaint.color = DISABLED_COLOR
        }
        canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Rebuild the gradient that a disabled draw dropped.
        if (width > 0 && height > 0) onSizeChanged(width, height, width, height)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
