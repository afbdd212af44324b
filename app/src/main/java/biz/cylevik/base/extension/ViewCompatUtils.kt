package biz.cylevik.base.extension

import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The view helpers of ViewExt.kt in the form `ViewCompatUtils.name(view, ...)`.
 */
object ViewCompatUtils {

    const val DEFAULT_DELAY_MS: Long = biz.cylevik.base.extension.DEFAULT_DELAY_MS

    fun getDEFAULT_DELAY_MS(): Long = DEFAULT_DELAY_MS

    fun updateMargin(
        view: View,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null,
        start: Int? = null,
        end: Int? = null
    ) = view.updateMargin(left, top, right, bottom, start, end)

    fun updateMarginTop(view: View, top: Int) = view.updateMarginTop(top)

    fun updateSize(view: View, width: Int? = null, height: Int? = null) = view.updateSize(width, height)

    fun invalidateBottomMargin(view: View, bottom: Int) = view.invalidateBottomMargin(bottom)

    fun isViewOverlapping(first: View, second: View): Boolean = first.isViewOverlapping(second)

    fun tryDiscardBackgroundRippleEffect(view: View) = view.tryDiscardBackgroundRippleEffect()

    fun vibrate(vibrator: Vibrator) = vibrator.vibrate()

    fun loadDrawable(imageView: ImageView, url: String?) = imageView.loadDrawable(url)

    fun setCyberMap(textView: TextView, period: String, onTextSet: ((String) -> Unit)? = null) =
        textView.setCyberMap(period, onTextSet)
}
