package biz.cylevik.base.extension

import android.graphics.drawable.Drawable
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
        marginRight: Int? = null,
        bottom: Int? = null
    ) = view.updateMargin(left = left, top = top, right = marginRight, bottom = bottom)

    fun updateMarginTop(view: View, top: Int) = view.updateMarginTop(top)

    fun updateSize(imgView: View, width: Int? = null, height: Int? = null) = imgView.updateSize(width, height)

    fun invalidateBottomMargin(view: View, bottom: Int) = view.invalidateBottomMargin(bottom)

    fun isViewOverlapping(first: View, second: View): Boolean = first.isViewOverlapping(second)

    fun tryDiscardBackgroundRippleEffect(view: View) = view.tryDiscardBackgroundRippleEffect()

    fun vibrate(vibrator: Vibrator) = vibrator.vibrate()

    fun loadDrawable(imageView: ImageView, url: String?, placeholder: Drawable? = null) =
        imageView.loadDrawable(url, placeholder)

    fun setCyberMap(textView: TextView, period: String, onTextSet: ((String) -> Unit)? = null) =
        showCyberMap(textView, period, onTextSet)

    @JvmName("setCyberMapOn")
    fun TextView.setCyberMap(period: String, onTextSet: ((String) -> Unit)? = null) =
        showCyberMap(this, period, onTextSet)
}
