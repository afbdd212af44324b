/*
 * Validates the masked three-plus-three digit field. The input counts as correct only once no slot
 * still holds maskSymbol, and on request the layout shows or clears a length error.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.validators

import android.view.View
import android.widget.EditText
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.auth.registration.passport.mask.BaseMaskHelper
import biz.cylevik.winline.presentation.auth.registration.passport.mask.DivisionCodeMaskHelper
import com.google.android.material.textfield.TextInputLayout

class DivisionCodeValidator(
    textInputLayout: TextInputLayout,
    editText: EditText,
    viewClearText: View,
    maskSymbol: Char,
    callback: CorrectStatusCallback
) : BaseMaskValidator(textInputLayout, editText, viewClearText, maskSymbol, callback) {
    /**
     * Built and initialised here, during construction, so the helper exists before
     * BaseMaskValidator.init enables it; this validator is its callback.
     */
    override val maskHelper: BaseMaskHelper = DivisionCodeMaskHelper(maskSymbol, this).apply {
        init()
    }

    override fun isInputDataCorrect(needShowError: Boolean): Boolean {
        if (editText == null) return false

        val text = maskHelper.getInputText()
        val ctx = textInputLayout.context
        Timber.d("isInputDataCorrect:: text = $text")

        // With '_' as maskSymbol, "123__6" fails and "123456" passes; the content is not checked
        // in any other way.
        return if (text.contains(maskSymbol)) {
            if (needShowError) {
                textInputLayout.error = ctx.getString(R.string.registration_input_passport_error_division_code_incorrect_length)
                // The error text is set before the error display is turned on.
                textInputLayout.isErrorEnabled = true
            }
            false
        } else {
            if (needShowError) {
                textInputLayout.isErrorEnabled = false
            }
            true
        }
    }
}
