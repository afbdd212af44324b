/*
 * A text view that tells an optional listener its text size, in density-independent units
 * truncated to an integer, whenever that value differs from the size seen at the previous draw.
 * The check runs only in onDraw, so a change is reported once the view next draws rather than when
 * the size is set.
 */
package biz.cylevik.base

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SizeAwareTextView : AppCompatTextView {
    private var lastTextSize = scaledTextSize()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Divides the pixel size by density and truncates the result, e.g. 42px at density 2.625 gives
     * 16.
     */
    private fun scaledTextSize(): Int = (paint.textSize / paint.density).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        scaledTextSize().also {
            if (lastTextSize != it) {
                lastTextSize = it
                onTextSizeChangedListener?.onTextSizeChanged(this, it.toFloat())
            }
        }
    }

    private var onTextSizeChangedListener: OnTextSizeChangedListener? = null

    fun setOnTextSizeChangedListener(onTextSizeChangedListener: OnTextSizeChangedListener?) {
        this.onTextSizeChangedListener = onTextSizeChangedListener
    }

    fun interface OnTextSizeChangedListener {
        fun onTextSizeChanged(view: SizeAwareTextView, textSize: Float)
    }

}
