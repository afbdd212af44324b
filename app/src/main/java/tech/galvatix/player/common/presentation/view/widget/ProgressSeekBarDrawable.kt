/*
 * Draws a horizontal band, tintHeight pixels tall and centered vertically in the bounds, whose
 * length is the given percentage of the bounds width. Setting percentage does not invalidate the
 * drawable, so a new value shows up only on the next draw. Alpha and color filter go straight to
 * the one shared Paint.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Drawable that draws progress bar with tint depending its [percentage] of total player progress
 *
 * @param tintHeight - tint height (it starts from the middle)
 */
internal open class ProgressSeekBarDrawable(
    private val tintHeight: Int,
    color: Int
) : Drawable() {

    /**
     * This uses integer division, so a tintHeight of 5 gives 2 and the band spans cy-2 to cy+2,
     * which makes it 4 px tall.
     */
    private val tintHalfHeight = tintHeight / 2
    open var percentage = 0
    private val paint = Paint().apply { this.color = color }

    override fun draw(canvas: Canvas) {
        if (percentage == 0) return
        // Multiplying before dividing keeps integer precision: a 300 px width at 40 percent gives
        // 120.
        val width = bounds.width() * percentage / 100
        val height = bounds.height()
        canvas.drawNarrowRect(height, width, paint)
    }

    protected fun Canvas.drawNarrowRect(height: Int, width: Int, paint: Paint) {
        val cy = height / 2
        drawRect(Rect(0, cy - tintHalfHeight, width, cy + tintHalfHeight), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
