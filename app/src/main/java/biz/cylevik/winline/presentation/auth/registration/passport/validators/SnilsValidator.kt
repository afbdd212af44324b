/*
 * Validates a masked SNILS field in two stages: the masked text must hold only digits apart from
 * dashes and spaces, and the number must then pass the checks in isSnilsCorrect, calculateHashSum
 * and isContainsRepeatingDigits. Each failure sets its own TextInputLayout error and shows the
 * clear-text view, and success hides both. onTextChanged is driven by the mask helper created with
 * this validator as callback. It moves the cursor to the first unfilled mask position and decides
 * when to revalidate and notify the CorrectStatusCallback.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.validators

import android.view.View
import android.widget.EditText
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.auth.registration.passport.mask.BaseMaskHelper
import biz.cylevik.winline.presentation.auth.registration.passport.mask.SnilsMaskHelper
import com.google.android.material.textfield.TextInputLayout

class SnilsValidator(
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
        SnilsMaskHelper(maskSymbol = maskSymbol, callback = this).apply {
            init()
        }

    override fun init() {
        super.init()
    }

    override fun isInputDataCorrect(needShowError: Boolean): Boolean {

        val editText = editText ?: return false
        val text = maskHelper.getInputText()
        val context = textInputLayout.context

        Timber.d("isInputDataCorrect:: text = $text")

        // Dashes and spaces are stripped first, so any remaining non-digit, including an unfilled
        // mask symbol that is not a digit, gives the forbidden-symbols error before the checksum
        // is tried.
        val isTextCorrect = if (text.replace("[- ]".toRegex(), "").contains("\\D".toRegex())) {
            if (needShowError) {
                Timber.i("after replace = ${text.replace("[- ]".toRegex(), "")}")
                textInputLayout.error =
                    context.getString(R.string.registration_input_passport_error_snils_contains_forbidden_symbols)
                textInputLayout.isErrorEnabled = true
                viewClearText.visibility = View.VISIBLE
            }
            false
        } else if (!isSnilsCorrect()) {
            if (needShowError) {
                textInputLayout.error =
                    context.getString(R.string.registration_input_passport_error_snils_incorrect)
                textInputLayout.isErrorEnabled = true
                viewClearText.visibility = View.VISIBLE
            }
            false
        } else {
            if (needShowError) {
                textInputLayout.isErrorEnabled = false
                viewClearText.visibility = View.GONE
            }
            true
        }

        return isTextCorrect
    }

    /**
     * Проверка корректности СНИЛС
     * Проверка состоит 2-х этапов
     *  1. Проверка,  что Снилс больше определенного значения
     *  2. Проверка проверочного числа
     *
     * @return true, если корректно, иначе false
     */
    private fun isSnilsCorrect(): Boolean {
        // Reads the raw EditText text rather than the mask helper's and drops its last two
        // characters, which are the check number compared below. It then strips dashes, whitespace
        // and 'X' so only the body digits remain; for example '112-233-445 95' becomes
        // '112233445'.
        var text = editText?.text.toString().substring(0, editText?.text?.length?.minus(2) ?: 5)
        text = text.replace("[-\\sX]".toRegex(), "")

        Timber.d("isSnilsCorrect:: text = $text")

        // A nine-digit body fits in Int; an empty or non-numeric body gives null, and the method
        // returns false.
        val textAsNumber = text.toIntOrNull()
        return if (textAsNumber != null) {
            textAsNumber.run {
                // This return leaves isSnilsCorrect itself, not just the run block, so values
                // under MIN_SNILS_NUMBER fail without computing the checksum.
                if (this < MIN_SNILS_NUMBER) {
                    Timber.i("isSnilsCorrect:: textAsNumber = $textAsNumber")
                    return false
                }
                val calculatedHashSum = calculateHashSum(text)
                // The last two characters of the field are parsed as the expected check number, so
                // a text ending in '95' gives 95, which must equal the computed value.
                val hashSum =
                    editText?.text?.subSequence(editText!!.text.length - 2, editText!!.text.length)
                        .toString()
                        .toInt()
                Timber.v("isSnilsCorrect:: calculatedHashSum = $calculatedHashSum, hashSum = $hashSum")
                // A matching checksum still fails if the body has three identical digits in a row.
                calculatedHashSum == hashSum && !isContainsRepeatingDigits(text)
            }
        } else false
    }

    /**
     * Расчет проверочного числа для СНИЛС
     *
     * @param snilsText - строка с данными для расчета проверочного числа
     *
     * @return целое число для проверки
     */
    private fun calculateHashSum(snilsText: String): Int {
        var sum = 0
        var positionNumber = 0

        // Each digit is weighted by its distance from the end, so the last digit counts once; for
        // '112233445' the weights run from 9 down to 1 and the sum is 9+8+14+12+15+12+12+8+5 = 95.
        snilsText.forEachIndexed { index, _char ->
            val char = _char.toString()
            positionNumber = snilsText.length - index
            Timber.i("calculateHashSum: positionNumber = $positionNumber, char = $char, sum = $sum")
            sum += Integer.parseInt(char) * positionNumber
        }

        Timber.i("calculateHashSum: sum = $sum")
        // The sum is reduced modulo 101 and a result of 100 is mapped to 0, so 95 stays 95 while a
        // sum of 201 (remainder 100) yields 0.
        return (sum % 101).run {
            if (this in 100..101) {
                0
            } else {
                this
            }
        }
    }

    /**
     * Проверка на повторение символов
     * Если три раза и больше подряд повторяются символы в заданной строке то вернет true, иначе false
     *
     * @param text - строк для проверки
     */
    private fun isContainsRepeatingDigits(text: String): Boolean {

        var currentSymbol: Char? = null
        var countRepeatingSymbols = 1

        for (i in text.indices) {

            val char = text[i]

            // The run counter resets on each new character and otherwise grows, and the loop stops
            // once it reaches MAX_REPEATING_SYMBOLS. For '122234' it stops at the third '2' and
            // the method returns true, while '112233445' ends with a count of 1.
            if (currentSymbol == null || char != currentSymbol) {
                countRepeatingSymbols = 1
            } else {
                countRepeatingSymbols++
                if (countRepeatingSymbols == MAX_REPEATING_SYMBOLS) break
            }

            currentSymbol = char
        }

        Timber.v(
            "isContainsRepeatingDigits: text = $text, countRepeatingSymbols = $countRepeatingSymbols"
        )
        return countRepeatingSymbols >= MAX_REPEATING_SYMBOLS
    }

    override fun onTextChanged(isSymbolAdded: Boolean, needManuallySetCursorPosition: Boolean) {
        // When asked, the cursor is placed on the first remaining mask symbol, which is the next
        // empty position; with no mask symbol left it is not moved.
        if (needManuallySetCursorPosition) {
            val indexOfSelection = editText?.text?.indexOf(maskSymbol) ?: -1
            Timber.d("onTextChanged:: indexOfSelection = $indexOfSelection, text = ${editText?.text}")
            if (indexOfSelection != -1) {
                editText?.setSelection(indexOfSelection)
            }
        }

        val text = editText?.text.toString()

        // Validation runs at once when a symbol was added and no mask symbol remains, meaning the
        // last position was just filled. Otherwise the string built below collects the mask
        // symbols, and validation runs only on a deletion that leaves exactly one of them. Errors
        // therefore appear when the field becomes complete or just stops being complete, not on
        // every keystroke.
        if ((!text.contains(maskSymbol) && isSymbolAdded).not()) {
            val enteredNumber = buildString {
                text.forEach { char ->
                    if (char == maskSymbol) {
                        append(char)
                    }
                }
            }
            if (enteredNumber.length == 1) {
                if (!isSymbolAdded) {
                    isInputDataCorrect(true)
                    callback.correctStatusChanged()
                }
            }
        } else {
            isInputDataCorrect(true)
            callback.correctStatusChanged()
        }
    }

    companion object {
        /**
         * Bodies below this value are rejected by isSnilsCorrect before any checksum work.
         */
        private const val MIN_SNILS_NUMBER = 1001998
        private const val MAX_REPEATING_SYMBOLS = 3
    }
}
