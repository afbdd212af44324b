/*
 * Keeps an EditText showing a grouped decimal amount followed by a currency suffix while the user
 * types. The watcher added by installOn() strips the text to digits and dots, normalizes leading
 * zeros with processZero(), groups thousands with formatText(), writes the result plus mask and
 * re-places the cursor. setupMask() changes separators and currency and redraws the current value,
 * getValue() parses the number back out, and clear() detaches and resets all state.
 */
package biz.cylevik.base.edittext

import android.text.Editable
import android.widget.EditText
import com.google.android.material.internal.TextWatcherAdapter

class CurrencyMaskFormatWatcher {
    companion object {
        private const val SYMBOL_COMMA = '.'
        private const val SYMBOL_DOT = '.'
        private const val ZERO = '0'
    }

    private var editText: EditText? = null
    /**
     * Separator count in the last formatted text, compared with the new count to step the cursor
     * over an added or removed separator.
     */
    private var prevSpacesCount = 0
    private var valueChangeListener: ((Double?) -> Unit)? = null

    private var numberSeparator = " "
    private var currencySeparator = ""
    private var currency = ""
    private var mask = ""
    private val additionalSymbols = listOf(SYMBOL_COMMA, SYMBOL_DOT)
    private var prevRawText = ""

    /**
     * Keeps digits and dots only, so separators and suffix drop out, e.g. "1 234.5 $" gives
     * 1234.5; empty or unparsable text gives null.
     */
    fun getValue(): Double? {
        return editText?.text?.toString()?.let {
            onlyNumbers(it, additionalSymbols).toDoubleOrNull()
        }
    }

    fun setupMask(
        numberSeparator: String,
        currencySeparator: String,
        currency: String,
    ) {
        this.numberSeparator = numberSeparator
        this.currencySeparator = currencySeparator
        // Dots are stripped from the currency so the suffix adds none to the text getValue()
        // parses.
        this.currency = currency.map { char ->
            if (char !in additionalSymbols) {
                char
            } else {
                null
            }
        }.filterNotNull().joinToString("")
        mask = "${this.currencySeparator}${this.currency}"
        // When the watcher is installed, writing the value back makes it redraw with the new
        // separators and suffix; toPlainString avoids exponent form, e.g. 1.0E7 becomes
        // "10000000".
        getValue()?.let { prevValue ->
            editText?.setText(prevValue.toBigDecimal().toPlainString())
        }
    }

    fun installOn(editText: EditText?) {
        this.editText = editText
        // Removing before adding keeps a repeated installOn() on the same view from registering
        // the watcher twice.
        this.editText?.removeTextChangedListener(maskWatcher)
        this.editText?.addTextChangedListener(maskWatcher)
    }

    private fun removeTextWatcher() {
        editText?.removeTextChangedListener(maskWatcher)
    }

    fun setValueChangeListener(listener: ((Double?) -> Unit)?) {
        this.valueChangeListener = listener
    }

    private val maskWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // The watcher detaches itself while rewriting, since setText() would otherwise call
            // afterTextChanged() again; the finally block reattaches it and reports the value
            // after every edit, even a failed one.
            editText?.let { editText ->
                editText.removeTextChangedListener(this)
                try {
                    val rawText = s.toString()
                    val inputText = onlyNumbers(rawText, additionalSymbols)
                    val inputTextResult = processZero(inputText)
                    val inputTextAfterZeroProcessing = inputTextResult.first
                    // The shift from processZero accounts for characters it added or removed
                    // before the cursor.
                    var selectionPosition =
                        editText.selectionStart + inputTextResult.second
                    val formatInputText = formatText(inputTextAfterZeroProcessing)

                    if (formatInputText.isEmpty()) {
                        editText.setText(formatInputText)
                    } else {
                        editText.setText(formatInputText + mask)
                    }

                    var spacesCount = 0

                    // Only formatInputText is counted, so a separator inside the suffix is
                    // ignored, and a numberSeparator longer than one character never matches.
                    formatInputText.forEachIndexed { _, char ->
                        if (char.toString() == numberSeparator) {
                            spacesCount += 1
                        }
                    }

                    // Example with numberSeparator " " and mask " $": typing 4 at the end of "123
                    // $" gives selection 4 and formatted "1 234", shown as "1 234 $"; the count
                    // rises from 0 to 1, so the cursor moves to 5, just after the 4.
                    when (spacesCount - prevSpacesCount) {
                        -1 -> selectionPosition -= 1
                        1 -> selectionPosition += 1
                    }

                    // Clamped to the text bounds because setSelection throws for an index outside
                    // them.
                    if (selectionPosition < 0) selectionPosition = 0

                    val maxPosition = editText.text?.length ?: 0

                    if (selectionPosition > maxPosition) selectionPosition = maxPosition

                    this@CurrencyMaskFormatWatcher.prevSpacesCount = spacesCount
                    this@CurrencyMaskFormatWatcher.prevRawText = rawText
                    editText.setSelection(selectionPosition)
                } catch (e: Throwable) {
                    // The watcher is detached here, so the restored text is not reformatted.
                    editText.setText(prevRawText)
                } finally {
                    valueChangeListener?.invoke(getValue())
                    editText.addTextChangedListener(this)
                }
            }
        }
    }

    private fun onlyNumbers(source: String, withSymbols: List<Char>): String {
        return source.filter { char ->
            char.isDigit() || char in withSymbols
        }
    }

    /**
     * Returns the normalized text and the cursor shift it causes: "0" and "0.5" stay with 0; "00"
     * gives ("0", 0); "00.5" gives ("0.5", -1); "05" gives ("5", -1); ".5" gives (".5", 1) because
     * formatText() will prepend 0; any other text stays with 0.
     */
    fun processZero(inputText: String): Pair<String, Int> {
        when {
            inputText.getOrNull(0) == '0' -> {
                if (inputText.length == 1) {
                    val pair = Pair(
                        inputText,
                        0
                    )

                    return pair
                }

                val oneSymbolAfterZero = inputText.getOrNull(1)

                if (
                    oneSymbolAfterZero == '.'
                    || oneSymbolAfterZero == '.'
                ) {
                    val pair = Pair(
                        inputText,
                        0
                    )

                    return pair
                }

                when (oneSymbolAfterZero) {
                    '0' -> {
                        val (_, _, last) = getParts(inputText)

                        when {
                            last == null -> {
                                val pair = Pair(
                                    "0",
                                    0
                                )

                                return pair
                            }

                            else -> {
                                val pair = Pair(
                                    "0.$last",
                                    -1
                                )

                                return pair
                            }
                        }
                    }
                    else -> {
                        val (_, _, last) = getParts(inputText)
                        val firstSymbol = inputText.getOrNull(0)

                        when {
                            last == null && firstSymbol != '0' -> {
                                val pair = Pair("$firstSymbol.$oneSymbolAfterZero", 1)

                                return pair
                            }
                            else -> {
                                val pair = Pair(inputText.substringAfter('0'), -1)

                                return pair
                            }
                        }
                    }
                }
            }
            else -> {
                when (inputText.getOrNull(0)) {
                    '.' -> {
                        val pair = Pair(
                            inputText,
                            1
                        )

                        return pair
                    }
                    else -> {
                        return Pair(
                            inputText,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Groups the integer part in threes with numberSeparator and reattaches dot and fraction; an
     * empty integer part becomes 0 only before a dot, e.g. ".5" gives "0.5" while "" stays "".
     */
    private fun formatText(inputText: String): String {
        val (part1: String, part2: String?, part3: String?) = getParts(inputText)

        val beforeDecimalSeparator = part1.ifEmpty { "0" }

        when {
            beforeDecimalSeparator.length <= 3 -> {
                return if (part2 == null) {
                    inputText
                } else {
                    "$beforeDecimalSeparator$part2$part3"
                }
            }
            beforeDecimalSeparator.length > 3 -> {
                var formatted = ""

                var counter = 0

                // Builds the digits backwards with a separator after each third one except the
                // first digit, then reverses: "1234567" becomes "765 432 1", then "1 234 567".
                for (i: Int in beforeDecimalSeparator.length - 1 downTo 0) {
                    when {
                        counter == 2 -> {
                            formatted += beforeDecimalSeparator[i]

                            if (i != 0) formatted = "${formatted}$numberSeparator"

                            counter = 0
                        }

                        else -> {
                            formatted += beforeDecimalSeparator[i]
                            counter += 1
                        }
                    }
                }

                formatted = formatted.reversed()

                return when (part2) {
                    null -> formatted
                    else -> "$formatted$part2$part3"
                }
            }
        }

        return inputText
    }

    /**
     * Splits into integer part, dot and fraction; with no dot the whole text is the integer part
     * and the other two are null.
     */
    private fun getParts(inputText: String): Triple<String, String?, String?> {
        var part2: Char? = null

        inputText.forEach {
            if (it == '.') {
                part2 = it

                return@forEach
            }
        }

        if (part2 == null) {
            inputText.forEach {
                if (it == '.') {
                    part2 = it

                    return@forEach
                }
            }
        }

        if (part2 == null) {
            return Triple(inputText, null, null)
        }

        return getPartsBySymbol(inputText, part2!!)
    }

    private fun getPartsBySymbol(inputText: String, symbol: Char):
        Triple<String, String?, String?> {
        // With several dots only the text between the first and second becomes the fraction, e.g.
        // "1.2.3" gives ("1", ".", "2").
        val split = inputText.split(symbol)

        val part1 = split.getOrNull(0).orEmpty()
        val part2 = symbol.toString()
        val part3 = split.getOrNull(1)

        return Triple(part1, part2, part3)
    }

    /**
     * Detaches the watcher before dropping the view, then returns every field to its initial
     * value.
     */
    fun clear() {
        removeTextWatcher()
        editText = null
        numberSeparator = " "
        currencySeparator = ""
        currency = ""
        mask = ""
        prevSpacesCount = 0
        prevRawText = ""
        valueChangeListener = null
    }
}
