package biz.cylevik.winline.presentation.smart_id.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.garretec.id.IdResult

/**
 * Overlay over the camera preview that shows how well the current frame matches a passport page:
 * a frame along the view's edges, green once a page is found fully in sight, white while a page
 * is only partly found, none while nothing is found. [drawMatching] may be called from the
 * analyser thread.
 */
class RecognizeMatchingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
    }

    /** Sensor-to-view scale of the analysed frames; the frame line is drawn at this scale. */
    private var scale = 1f

    @Volatile
    private var matching = Matching.NONE

    fun setScale(scale: Float) {
        this.scale = scale
        postInvalidate()
    }

    fun drawMatching(result: IdResult?) {
        val count = result?.GetTemplateDetectionResultsCount() ?: 0
        matching = when {
            count == 0 -> Matching.NONE
            (0 until count).all { result!!.GetTemplateDetectionResult(it).GetAttribute("fully_presented") != "false" } -> Matching.FULL
            else -> Matching.PARTIAL
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (matching == Matching.NONE) return
        paint.color = if (matching == Matching.FULL) Color.GREEN else Color.WHITE
        paint.strokeWidth = STROKE_WIDTH * scale.coerceAtLeast(MIN_SCALE)
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }

    private enum class Matching { NONE, PARTIAL, FULL }

    private companion object {
        const val STROKE_WIDTH = 6f
        const val MIN_SCALE = 0.5f
    }
}
