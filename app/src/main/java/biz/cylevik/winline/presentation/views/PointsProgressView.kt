package biz.cylevik.winline.presentation.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R

/**
 * Row of pin-code points: as many of them are filled as digits are entered.
 */
class PointsProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val pointsCount = 4
    private val pointRadius = DimensionUtils.getDp(6f).toFloat()
    private val pointSpacing = DimensionUtils.getDp(20f).toFloat()

    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = DrawableUtils.getColor(R.color.black, context)
    }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = DrawableUtils.getColor(R.color.gray_E2E6EE, context)
    }

    private var loadedCount = 0

    fun setLoad(count: Int) {
        loadedCount = count.coerceIn(0, pointsCount)
        invalidate()
    }

    fun resetLoad() {
        animate().cancel()
        alpha = 1f
        translationX = 0f
        setLoad(0)
    }

    /** Shakes the row sideways, e.g. after a wrong pin. */
    fun shake(durationMs: Long) {
        val amplitude = DimensionUtils.getDp(10f).toFloat()
        ObjectAnimator.ofFloat(this, TRANSLATION_X, 0f, amplitude, -amplitude, amplitude, -amplitude, amplitude / 2, -amplitude / 2, 0f)
            .apply {
                duration = durationMs
                start()
            }
    }

    /** Blinks the filled row for the given time, e.g. after a pin was accepted. */
    fun blinkFading(durationMs: Long) {
        ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f, 1f, 0f, 1f).apply {
            duration = durationMs
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (pointRadius * 2 * pointsCount + pointSpacing * (pointsCount - 1)).toInt() + paddingLeft + paddingRight
        val height = (pointRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowWidth = pointRadius * 2 * pointsCount + pointSpacing * (pointsCount - 1)
        var cx = (width - rowWidth) / 2 + pointRadius
        val cy = height / 2f
        for (i in 0 until pointsCount) {
            canvas.drawCircle(cx, cy, pointRadius, if (i < loadedCount) filledPaint else emptyPaint)
            cx += pointRadius * 2 + pointSpacing
        }
    }
}
