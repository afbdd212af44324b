package biz.cylevik.winline.presentation.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R

/**
 * Three arrows pointing right; while animated they light up one after another, from left to right.
 */
class TripleArrowAnimateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val arrowsCount = 3
    private val arrowWidth = DimensionUtils.getDp(8f).toFloat()
    private val arrowHeight = DimensionUtils.getDp(14f).toFloat()
    private val arrowSpacing = DimensionUtils.getDp(2f).toFloat()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DimensionUtils.getDp(2f).toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = DrawableUtils.getColor(R.color.black, context)
    }
    private val path = Path()

    /** Position of the light along the arrows, 0..arrowsCount; -1 when not animated. */
    private var phase = -1f
    private var animator: ValueAnimator? = null

    fun startAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, arrowsCount.toFloat()).apply {
            duration = 900L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        phase = -1f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val stroke = paint.strokeWidth
        val width = (arrowWidth * arrowsCount + arrowSpacing * (arrowsCount - 1) + stroke * 2).toInt() + paddingLeft + paddingRight
        val height = (arrowHeight + stroke * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowWidth = arrowWidth * arrowsCount + arrowSpacing * (arrowsCount - 1)
        var left = (width - rowWidth) / 2
        val top = (height - arrowHeight) / 2
        for (i in 0 until arrowsCount) {
            // The lit arrow is fully opaque, the others dim.
            paint.alpha = if (phase < 0f || phase.toInt() == i) 255 else 80
            path.reset()
            path.moveTo(left, top)
            path.lineTo(left + arrowWidth, top + arrowHeight / 2)
            path.lineTo(left, top + arrowHeight)
            canvas.drawPath(path, paint)
            left += arrowWidth + arrowSpacing
        }
    }
}
