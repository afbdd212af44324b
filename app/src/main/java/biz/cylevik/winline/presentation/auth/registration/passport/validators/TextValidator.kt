/*
 * Validates a free-text field of the passport form. A TextWatcher installed in init strips a fixed
 * set of forbidden symbols as they are typed and hides any shown error on each change.
 * isInputDataCorrect checks the text in order for blankness, Latin letters and special characters,
 * and reports only the first failing rule. Digits and letters outside A–Z, such as Cyrillic, pass,
 * as do the punctuation marks in ALLOWED_SYMBOLS.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.validators

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.winline.R
import com.google.android.material.textfield.TextInputLayout

class TextValidator(
    textInputLayout: TextInputLayout,
    editText: EditText,
    viewClearText: View,
    callback: CorrectStatusCallback
) : BaseValidator(
    textInputLayout = textInputLayout,
    editText = editText,
    viewClearText = viewClearText,
    callback = callback
) {

    private val textWatcher = object : TextWatcher {

        private var textBeforeChange: String = ""

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            textBeforeChange = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // After every edit, text containing any forbidden symbol is replaced by a copy without
        // them, so 'Ив[ан]' becomes 'Иван'. The error is then hidden so a stale message does not
        // stay while the user corrects the field.
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (containsForbiddenSymbols(s)) {
                    editText.setTextWithSelection(removeForbiddenSymbols(s))
                }
            }
            textInputLayout.isErrorEnabled = false
        }
    }

    private fun containsForbiddenSymbols(text: Editable): Boolean =
        FORBIDDED_SYMBOLS.any(text::contains)

    private fun removeForbiddenSymbols(text: Editable): String =
        text.filter { FORBIDDED_SYMBOLS.contains(it.toString()).not() }.toString()

    private fun containsLatinSymbol(text: Editable): Boolean =
        text.any {
            val char = it.toString()
            char.matches("[A-Za-z]".toRegex())
        }

    /**
     * A character counts as special when it is neither a letter nor a digit and is not in
     * ALLOWED_SYMBOLS, so 'Иван-Петров' passes but 'Иван!' fails.
     */
    private fun containsSpecialSymbol(text: Editable): Boolean {
        return text.any {
            val char = it.toString()
            char.any { symbol ->
                symbol.isLetterOrDigit().not() && ALLOWED_SYMBOLS.contains(symbol.toString())
                    .not()
            }
        }
    }

    /**
     * The watcher is attached only here, so stripping starts only after init has run.
     */
    override fun init() {
        super.init()
        editText.addTextChangedListener(textWatcher)
    }

    override fun isInputDataCorrect(needShowError: Boolean): Boolean {

        val editText = editText ?: return false
        val text = editText.text
        val context = textInputLayout.context

        // isBlank also treats whitespace-only input as empty. Latin letters are checked before
        // special characters, so 'Anna!' reports the Latin error.
        val isTextCorrect = if (text.isBlank()) {
            if (needShowError) {
                textInputLayout.error =
                    context.getString(R.string.registration_input_passport_error_empty_string)
                textInputLayout.isErrorEnabled = true
            }
            false
        } else if (containsLatinSymbol(text)) {
            if (needShowError) {
                textInputLayout.error =
                    context.getString(R.string.registration_input_passport_error_input_latin_symbol)
                textInputLayout.isErrorEnabled = true
            }
            false
        } else if (containsSpecialSymbol(text)) {
            if (needShowError) {
                textInputLayout.error =
                    context.getString(R.string.registration_input_passport_error_input_special)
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

    companion object {
        /**
         * Kept as strings because they are matched with CharSequence.contains and compared against
         * single-character strings.
         */
        private val FORBIDDED_SYMBOLS = setOf(
            "_",
            "^",
            "[",
            "]",
            "\\"
        )

        private val ALLOWED_SYMBOLS = setOf(
            " ", ".", ",", "-", "/"
        )
    }
}
