package biz.cylevik.base.extension

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * dp/sp to pixel conversion with the display metrics of the system resources, so no context is
 * needed.
 */
object DimensionUtils {

    /**
     * Pixels for [value] dp, cut to a whole pixel.
     */
    fun getDp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

    /**
     * Pixels for [value] dp, rounded to the nearest whole pixel.
     */
    fun getDpInt(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).roundToInt()

    /**
     * Pixels for [value] sp (scaled by the user's font size).
     */
    fun getSp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics)
}
