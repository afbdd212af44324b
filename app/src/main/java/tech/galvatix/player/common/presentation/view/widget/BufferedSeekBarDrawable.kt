/*
 * Draws a background bar in the given color, then the inherited progress drawing on top.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint

import androidx.annotation.ColorInt

import kotlin.properties.Delegates

/**
 *  Progressbar Drawable with background
 */
internal class BufferedSeekBarDrawable
constructor(private val tintHeight: Int, @ColorInt color: Int) : ProgressSeekBarDrawable(
    tintHeight,
    color
) {

    /**
     * Percentage of buffering; a changed value invalidates the drawable.
     */
    override var percentage: Int by Delegates.observable(0) { _, old, new -> if (new != old) invalidateSelf() }

    private val paintBackground: Paint = Paint().apply {
        this.color = color
    }

    // The background is drawn first with the bounds' full height and width, so super's drawing
    // covers it.
    override fun draw(canvas: Canvas) {
        with(bounds) {
            canvas.drawNarrowRect(height(), width(), paintBackground)
        }
        super.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        super.setAlpha(alpha)
        // Example: an alpha of 255 gives the background 127, because integer division drops the
        // remainder.
        paintBackground.alpha = alpha / 2 //half from provided alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        super.setColorFilter(colorFilter)
        paintBackground.colorFilter = colorFilter
    }

}
