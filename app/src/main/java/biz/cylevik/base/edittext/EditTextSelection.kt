/*
 * EditText that reports each cursor or selection change to an optional listener and offers two
 * cursor-moving helpers that swallow any exception setSelection() throws.
 */
package biz.cylevik.base.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

@SuppressLint("AppCompatCustomView")
class EditTextSelection : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    private var onSelectionChangedListener: OnSelectionIndexChanged? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        onSelectionChangedListener?.onSelectionChanged(selStart, selEnd)
    }

    fun setOnSelectionChangedListener(onSelectionChangedListener: OnSelectionIndexChanged?) {
        this.onSelectionChangedListener = onSelectionChangedListener
    }

    /**
     * Moves the cursor to the end only when newIndex lies past text length minus the length of
     * the trailing currency symbol, e.g. length 10, currencySymbolLength 3, newIndex 8 gives 7.
     */
    fun moveSelectionToEndPositionIfNeed(newIndex: Int, currencySymbolLength: Int) {
        // Text shorter than the symbol gives a negative limit, which is raised to 0.
        val maxIndex = (text?.length ?: 0) - currencySymbolLength

        val updatedMaxIndex = if (maxIndex < 0) 0 else maxIndex

        if (newIndex > updatedMaxIndex) {
            runCatching {
                setSelection(updatedMaxIndex)
            }
        }
    }

    /**
     * offset only decides whether to fall back to 0; otherwise newIndex is used as given, e.g.
     * length 5, offset 2, newIndex 4 selects 4, and an index past the text is absorbed by
     * runCatching.
     */
    fun moveSelectionAfterUpdateOrdinal(newIndex: Int, offset: Int) {
        val maxIndex = (text?.length ?: 0) - offset

        runCatching {
            setSelection(if (maxIndex < 0) 0 else newIndex)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnSelectionIndexChanged {
        fun onSelectionChanged(selStart: Int, selEnd: Int)
    }
}
