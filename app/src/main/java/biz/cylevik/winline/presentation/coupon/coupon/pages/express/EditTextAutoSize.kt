/*
 * Lays an auto-sizing text view and an editable field over each other in one frame so the field's
 * text shrinks to fit. Every edit copies the field's text into the text view beneath. The text
 * view resizes that text within its configured range and reports each new size, which is applied
 * back to the field. The text view's glyphs are transparent, so only the field's text is seen, at
 * the size the text view chose. Auto-sizing is configured only when setTextSize is called.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import biz.cylevik.base.SizeAwareTextView
import biz.cylevik.winline.R

/**
 * Edit text, which has autosize for text. It does this by duping edittext view and textview view
 * and iterating they text size with AutoSizeTextTypeUniformWithConfiguration
 *
 * Does not work with line breaks
 */
class EditTextAutoSize @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Measures the text and picks its size, and shows the background, but its own glyphs are never
     * visible.
     */
    private var textView: SizeAwareTextView? = null
    /**
     * Takes the user's input and shows it at the size the text view picked.
     */
    private var editText: AppCompatEditText? = null

    init {
        inflate()
    }

    private fun inflate() {

        textView = SizeAwareTextView(context).apply {
            id = ViewCompat.generateViewId()
        }
        textView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER)

        // The text view only measures, so its copy of the text is hidden to avoid drawing the text
        // twice.
        textView?.setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        // Keeps the field's size in step with whatever size the text view settles on after a
        // resize.
        textView?.setOnTextSizeChangedListener { _, newSize ->
            editText?.setTextSize(newSize)
        }
        textView?.maxLines = 1

        editText = AppCompatEditText(context).apply {
            id = ViewCompat.generateViewId()
        }
        editText?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER)

        // Both views share gravity and, below, typeface, so the measured text matches what the
        // field actually draws.
        textView?.gravity = Gravity.BOTTOM or Gravity.END
        editText?.gravity = Gravity.BOTTOM or Gravity.END

        val typeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_semibold)
        editText?.typeface = typeface
        textView?.typeface = typeface

        // Mirrors each edit into the text view, which is what triggers a new size calculation.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                textView?.text = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editText?.maxLines = 1
        // Requests a numeric keyboard.
        editText?.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        setImeOptions(EditorInfo.IME_ACTION_DONE)

        // The field is added last, so it is drawn on top and receives touches.
        addView(textView)
        addView(editText)
    }

    fun setTextSize(minTextSize: Int, maxTextSize: Int) {
        // Sizes step by 1 sp across the range: for example, min 12 and max 24 allow 12, 13, and so
        // on up to 24 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView!!,
                minTextSize, maxTextSize, 1,
                TypedValue.COMPLEX_UNIT_SP)

        // Both views start at the largest size and only shrink once the text no longer fits.
        textView?.setTextSize(maxTextSize.toFloat())
        editText?.setTextSize(maxTextSize.toFloat())
    }

    fun setText(text: String?) {
        editText?.setText(text)
    }

    /**
     * The background goes on the lower view and the field's own background is cleared, so only one
     * background shows through the transparent field.
     */
    override fun setBackground(background: Drawable) {
        textView?.background = background
        editText?.background = null
    }

    fun setGravity(gravity: Int) {
        textView?.gravity = gravity
        editText?.gravity = gravity
    }

    fun setImeOptions(option: Int) {
        editText?.imeOptions = option
    }
}
