package biz.cylevik.base.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * Auto-sizing and measuring of TextViews.
 */
object TextViewUtils {

    /**
     * Lets the text shrink from [maxSizeSp] down to [minSizeSp] (1 sp steps) to fit the view;
     * with [singleLine] the text is kept to one line.
     */
    fun setAutoSize(textView: TextView, minSizeSp: Int, maxSizeSp: Int, singleLine: Boolean = true) {
        if (singleLine) textView.maxLines = 1
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView, minSizeSp, maxSizeSp, 1, TypedValue.COMPLEX_UNIT_SP
        )
    }

    /**
     * Turns auto-sizing off and puts the text back to [maxSizeSp].
     */
    fun clearAutoSize(textView: TextView, maxSizeSp: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSizeSp.toFloat())
    }

    /**
     * Whether [text] on one line in this view's font would be wider than the view's text area,
     * so it would be cut. Needs the view to be laid out.
     */
    fun isEllipsize(textView: TextView, text: String): Boolean {
        val available = textView.width - textView.totalPaddingLeft - textView.totalPaddingRight
        return textView.paint.measureText(text) > available
    }
}

fun TextView.setAutoSize(minSizeSp: Int, maxSizeSp: Int, singleLine: Boolean = true) =
    TextViewUtils.setAutoSize(this, minSizeSp, maxSizeSp, singleLine)

fun TextView.clearAutoSize(maxSizeSp: Int) = TextViewUtils.clearAutoSize(this, maxSizeSp)

fun TextView.isEllipsize(text: String): Boolean = TextViewUtils.isEllipsize(this, text)

/**
 * Replaces the start drawable slot on the left, keeping the other three.
 */
fun TextView.setDrawableLeft(drawable: Drawable?) {
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

fun TextView.setBottomDrawable(drawable: Drawable?) {
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawable)
}

fun TextView.setTextAppearanceFromCode(@StyleRes styleRes: Int) = TextViewCompat.setTextAppearance(this, styleRes)

/**
 * Shows [value]; a missing value or 0 hides the view instead.
 */
fun TextView.hideIfTextZeroOrNull(value: Int?) {
    if (value == null || value == 0) {
        visibility = View.GONE
    } else {
        text = value.toString()
        visibility = View.VISIBLE
    }
}

/**
 * Replaces the first [placeholder] in the current text with the drawable [drawableRes] drawn at
 * [width] x [height] pixels. Text without the placeholder is left as it is.
 */
fun TextView.addImage(placeholder: String, @DrawableRes drawableRes: Int, width: Int, height: Int) {
    val current = text?.toString() ?: return
    val start = current.indexOf(placeholder)
    if (start < 0) return
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    drawable.setBounds(0, 0, width, height)
    val spannable = SpannableString(text)
    spannable.setSpan(
        ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
        start,
        start + placeholder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * A detached TextView holding this text in [fontRes] at [textSizeSp], already measured, so its
 * measuredWidth tells how wide the text will be.
 */
fun String.createTextView(context: Context, @FontRes fontRes: Int, textSizeSp: Float): TextView =
    TextView(context).apply {
        typeface = ResourcesCompat.getFont(context, fontRes)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        text = this@createTextView
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }
