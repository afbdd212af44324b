/*
 * Validates a masked passport-ID field. The input counts as complete once the mask helper's text
 * no longer contains the mask symbol, meaning every placeholder has been typed over. The mask
 * helper is built with this validator as its callback and initialised on construction.
 * isInputDataCorrect either just answers or also sets or clears the TextInputLayout length error.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.validators

import android.view.View
import android.widget.EditText
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.auth.registration.passport.mask.BaseMaskHelper
import biz.cylevik.winline.presentation.auth.registration.passport.mask.InputPassportIdMaskHelper
import com.google.android.material.textfield.TextInputLayout

class PassportIdValidator(
    textInputLayout: TextInputLayout,
    editText: EditText,
    viewClearText: View,
    maskSymbol: Char,
    callback: CorrectStatusCallback
) : BaseMaskValidator(
    textInputLayout = textInputLayout,
    editText = editText,
    viewClearText = viewClearText,
    maskSymbol = maskSymbol,
    callback = callback
) {
    override val maskHelper: BaseMaskHelper =
        InputPassportIdMaskHelper(maskSymbol = maskSymbol, callback = this).apply {
            init()
        }

    override fun isInputDataCorrect(needShowError: Boolean): Boolean {
        // Without a bound EditText the field is reported invalid and no error is shown.
        val editText = editText ?: return false
        val text = maskHelper.getInputText()
        val context = textInputLayout.context

        Timber.d("isInputDataCorrect:: text = $text")

        // Any leftover mask symbol means a position is still empty; with '_' as the symbol, a text
        // ending in '__' fails. needShowError only controls whether the UI changes, and the
        // returned result is the same either way.
        val isTextCorrect = if (text.contains(maskSymbol)) {
            if (needShowError) {
                textInputLayout.error =
                    context.getString(R.string.registration_input_passport_error_passport_id_incorrect_length)
                textInputLayout.isErrorEnabled = true
            }
            false
        } else {
            if (needShowError) {
                textInputLayout.isErrorEnabled = false
            }
            true
        }

        return isTextCorrect
    }

}
