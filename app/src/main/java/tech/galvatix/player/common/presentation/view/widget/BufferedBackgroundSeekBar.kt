/*
 * Draws the buffered share of a progress bar as one vertically centred band from startPadding to
 * the buffered fraction of the width. Alpha and colour filter act on the same paint that draws the
 * band.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Drawable for ProgressBar that draws the buffered part of the progress
 * as a tinted background layer.
 */
internal class BufferedBackgroundSeekBar(
    private val tintHeight: Int,
    private val startPadding: Int,
    private val endPadding: Int,
    @ColorInt color: Int,
) : Drawable() {

    private val paint = Paint().apply { setColor(color) }
    /**
     * Expected in 0..100; 0 draws nothing.
     */
    var bufferedPercentage: Int = 0

    override fun draw(canvas: Canvas) {
        if (bufferedPercentage == 0) return
        val imageWidth = bounds.width()
        // Integer math truncates, so width 300 at 33% gives 99, and at 100% the 300 is then capped
        // to width minus endPadding.
        val diff = imageWidth * bufferedPercentage / 100
        val normalizedDiff = if (diff > imageWidth - endPadding) (imageWidth - endPadding) else (diff)

        // Band height is tintHeight rounded down to even: tintHeight 5 spans centre minus 2 to
        // centre plus 2, four rows.
        canvas.drawRect(
            Rect(
                startPadding,
                bounds.height() / 2 - tintHeight / 2,
                normalizedDiff,
                bounds.height() / 2 + tintHeight / 2
            ), paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
