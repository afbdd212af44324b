/*
 * Reverts any edit that inserts more than one character at once, such as a paste, back to the text
 * saved before it. beforeTextChanged saves the old text, onTextChanged flags multi-character
 * insertions, and afterTextChanged writes the saved text back.
 */
package biz.cylevik.winline.presentation.utils.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import biz.cylevik.base.extension.EditViewUtils

class PreventCopyPasteHelper(
    private val editText: EditText
) {

    private var userInput: String = ""
    private var needToCancelPaste = false

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (needToCancelPaste) {
                // Detaching during the restore keeps the reset text from passing through this
                // watcher again.
                editText.removeTextChangedListener(this)
                EditViewUtils.setTextWithSelection(editText, userInput)
                editText.addTextChangedListener(this)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            userInput = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // count is the number of characters inserted: typing one gives 1, while pasting "abc"
            // gives 3 and is undone.
            needToCancelPaste = count > 1
        }

    }

    fun enable() {
        editText.addTextChangedListener(textWatcher)
    }

    fun disable() {
        editText.removeTextChangedListener(textWatcher)
    }

    /**
     * Lets the caller change the text in several characters at once without the watcher reverting
     * it.
     */
    fun applyWithoutPrevent(block: (EditText) -> Unit) {
        disable()
        block(editText)
        enable()
    }
}
