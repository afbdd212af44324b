package biz.cylevik.base

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Span that draws its text with the given [typeface] (e.g. one loaded from res/font), which a
 * plain TypefaceSpan can't take before API 28. When the typeface is null the span falls back to
 * the [family] name. Bold or italic asked for by other spans but missing from the typeface is
 * faked.
 */
class CustomTypefaceSpan(
    family: String,
    private val typeface: Typeface?
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        if (typeface == null) super.updateDrawState(ds) else apply(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        if (typeface == null) super.updateMeasureState(paint) else apply(paint, typeface)
    }

    private fun apply(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        val missing = oldStyle and tf.style.inv()
        if (missing and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missing and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }
}
