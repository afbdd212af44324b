/*
 * Wraps a Decoro mask around an EditText. A subclass supplies the slot array, init builds a
 * MaskFormatWatcher that shows empty slots as maskSymbol, and enable attaches it to a field. Each
 * formatting pass tells the Callback whether the edit made the text longer and whether the
 * formatter changed what was typed. Call init before getInputText or enable.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.mask

import android.widget.EditText
import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

abstract class BaseMaskHelper(private val maskSymbol: Char, private val callback: Callback) {

    abstract val mask: Array<Slot>

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var watcher: FormatWatcher

    fun getInputText(): String = watcher.mask.toUnformattedString()

    /**
     * Must run after construction, because mask is assigned in the subclass initializer and is not
     * set yet while this constructor runs.
     */
    fun init() {
        watcher = MaskFormatWatcher(MaskImpl.createTerminated(mask).apply {
            setPlaceholder(maskSymbol)
            isShowingEmptySlots = true
            isHideHardcodedHead = false
        })
        watcher.setCallback(object : FormattedTextChangeListener {
            var isSymbolAdded: Boolean = false
            var lastInputText: String? = null

            override fun onTextFormatted(formatter: FormatWatcher?, newFormattedText: String?) {
                // The second flag is true when the formatted result differs from the raw text
                // saved in beforeFormatting, which tells the listener to move the cursor.
                callback.onTextChanged(
                    isSymbolAdded,
                    lastInputText != newFormattedText
                )
            }

            override fun beforeFormatting(oldValue: String, newValue: String): Boolean {
                isSymbolAdded = newValue.length > oldValue.length
                lastInputText = newValue
                return false
            }
        })
    }

    fun enable(editText: EditText) {
        watcher.installOn(editText)
        // The field's own focus listener (the validator's) still runs, after the mask is redrawn.
        val fieldListener = editText.onFocusChangeListener
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val text = editText.text
                if (text.isBlank())
                    watcher.refreshMask()
            }
            fieldListener?.onFocusChange(view, hasFocus)
        }
    }

    interface Callback {
        fun onTextChanged(isSymbolAdded: Boolean, needManuallySetCursorPosition: Boolean)
    }
}
