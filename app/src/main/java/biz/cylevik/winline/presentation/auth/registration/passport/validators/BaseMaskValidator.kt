/*
 * Adapts BaseValidator to a masked field. It reads input through the mask helper, forces a numeric
 * keyboard, and handles the cursor placement and status updates that the helper reports through
 * onTextChanged. Subclasses must create maskHelper and call its init during construction, before
 * init here calls enable.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.validators

import android.text.InputType
import android.view.View
import android.widget.EditText
import biz.cylevik.winline.presentation.auth.registration.passport.mask.BaseMaskHelper
import com.google.android.material.textfield.TextInputLayout

abstract class BaseMaskValidator(
    textInputLayout: TextInputLayout,
    editText: EditText,
    viewClearText: View,
    protected val maskSymbol: Char,
    callback: CorrectStatusCallback
) : BaseValidator(textInputLayout, editText, viewClearText, callback), BaseMaskHelper.Callback {

    abstract val maskHelper: BaseMaskHelper

    override fun getInputText(): String = maskHelper.getInputText()

    override fun init() {
        super.init()
        setupEditText()
        // Enabling the helper comes last, so its focus listener wraps the one set just above.
        maskHelper.enable(editText)
    }

    fun setupEditText() {
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        setupFocusChangeListener()
    }

    /**
     * Replaces the base listener and skips the base TextWatcher, so masked fields get edit notices
     * only through onTextChanged.
     */
    override fun setupFocusChangeListener() {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (editText == null) return@setOnFocusChangeListener
            if (hasFocus) {
                // On focus the cursor goes to the first unfilled slot: "12_-___" with '_' gives 2.
                // Posting delays it until focus handling ends.
                val pos = editText.text.indexOf(maskSymbol, 0, false)
                if (pos != -1)
                    editText.post { editText.setSelection(pos) }
                viewClearText.visibility = View.VISIBLE
            } else {
                isInputDataCorrect(true)
                viewClearText.visibility = View.GONE
                callback.correctStatusChanged()
            }
        }
    }

    override fun onTextChanged(isSymbolAdded: Boolean, needManuallySetCursorPosition: Boolean) {
        if (editText == null) return
        // After the formatter rewrites the text, the cursor goes back to the first placeholder.
        if (needManuallySetCursorPosition) {
            val pos = editText.text.indexOf(maskSymbol, 0, false)
            if (pos != -1)
                editText.setSelection(pos)
        }

        // Typing hides any shown error; deletions and same-length edits notify the callback
        // instead.
        if (isSymbolAdded)
            textInputLayout.isErrorEnabled = false
        else
            callback.correctStatusChanged()
    }
}
