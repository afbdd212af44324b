/*
 * Holds a frame rectangle that Gson parses as percentages, and hands it on as fractions only when
 * all four values are present.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class FrameSettingsResponse(
    @SerializedName("x") private val x: Float?,
    @SerializedName("y") private val y: Float?,
    @SerializedName("width") private val width: Float?,
    @SerializedName("height") private val height: Float?
) {

    /**
     * Each getter divides by 100 on every read, so x = 25 becomes 0.25; a null value stays null.
     */
    private val startOffset get() = x?.div(100)
    private val topOffset get() = y?.div(100)
    private val widthPercent get() = width?.div(100)
    private val heightPercent get() = height?.div(100)

    /**
     * Returns false and skips the callback if any value is null; the callback gets top before
     * start, the reverse of the constructor's x, y order.
     */
    fun ifAllFieldsNotNull(callback: (Float, Float, Float, Float) -> Unit): Boolean {
        return if (
            topOffset != null
            && startOffset != null
            && widthPercent != null
            && heightPercent != null
        ) {
            callback(
                topOffset!!,
                startOffset!!,
                widthPercent!!,
                heightPercent!!
            )
            true
        } else {
            false
        }
    }

}
