/*
 * Builds styled spannable text. One helper gives a matched substring a small absolute size and
 * everything after it a larger size. The other turns a substring into a colored clickable link.
 * Each helper leaves the text unstyled when its substring is not found.
 */
package biz.cylevik.base

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp

object StringHelper {
    /**
     * Matching ignores case and only the first match counts; text before the path keeps the view's
     * own size, and both sizes go through the dp extension before use.
     */
    fun setFontSizeForPath(text: String, minSize: Float, maxSize: Float, path: String): Spannable =
        SpannableString(text).also { spannable ->
            text.indexOf(path, ignoreCase = true).takeIf { it >= 0 }?.also { pathIndex ->
                //На сам path ставим размер minSize
                spannable.setSpan(AbsoluteSizeSpan(minSize.dp), pathIndex, pathIndex + path.length, 0)
                //Текст после path получает размер maxSize
                spannable.setSpan(AbsoluteSizeSpan(maxSize.dp), pathIndex + path.length, spannable.length, 0)
            }
        }

    fun setLinkSpanOn(@ColorInt color: Int, fullText: SpannableString, text: String, onClick: () -> Unit) {
        // Only the first occurrence of text gets the link; an absent text gets none.
        fullText.indexOf(text).takeIf { it >= 0 }?.also {
            fullText.setSpan(ForegroundColorSpan(color), it, it + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            fullText.setSpan(createClickableSpan(onClick), it, it + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Each span keeps its own guard flag, so a second click within DEFAULT_DELAY_MS of the first
     * is ignored; the reset is posted on the clicked view.
     */
    private fun createClickableSpan(onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        //Защита от повторного вызова onClick до истечения задержки
        private var notClicked = true

        override fun onClick(view: View) {
            if (notClicked) {
                notClicked = false
                onClick.invoke()
                view.postDelayed({
                    notClicked = true
                }, DEFAULT_DELAY_MS)
            }
        }

        // Not calling super keeps ClickableSpan from applying its default link color and
        // underline, so the ForegroundColorSpan color stays in effect.
        override fun updateDrawState(ds: TextPaint) {
            //do nothing
        }
    }
}
