/*
 * Turns odds and amounts into display strings, choosing precision by magnitude, with '.' as the
 * decimal separator whatever the device locale.
 */
package biz.cylevik.winline.presentation.utils

import biz.cylevik.winline.data.events.prematch.cutTo2Digits
import biz.cylevik.winline.data.events.prematch.roundTo1Digits
import biz.cylevik.winline.data.events.prematch.roundTo2Digits

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt

object LineValueFormatter {
    private val format = DecimalFormat("#0.00")
    private val formatBigKoef = DecimalFormat("#0.0")
    private val expressFormatter = DecimalFormat("###,##0.00")

    init {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.decimalSeparator = '.'
        format.decimalFormatSymbols = symbols
        formatBigKoef.decimalFormatSymbols = symbols
        // Express totals are rounded down when extra digits remain.
        expressFormatter.roundingMode = RoundingMode.FLOOR
        expressFormatter.decimalFormatSymbols = symbols
    }

    fun format(value: Double?, isNeedRoundAsBigDecimal: Boolean = true): String? {
        // Branches by size: 1234.2 gives 1234 grouped with the locale's separator, 123.6 gives
        // "124", and 2.5 gives "2.50". Values from 10 up to 100 use one-digit rounding, and
        // negatives take the two-decimal branch.
        return when {
            value == null -> null
            value >= 1000 -> DecimalFormat("###,###").format(value)
            value >= 100 -> value.roundToInt().toString()
            value < 10 -> format.format(value.roundTo2Digits(isNeedRoundAsBigDecimal))
            else -> value.roundTo1Digits().toString()
        }
    }

    fun formatForCalculateMaxSum(value: Double?): String? = value?.let {
        // Values of 1000 or more use plain Double text, such as "1500.0", with no grouping
        // separators.
        if (value >= 1000) value.toString() else format(value)
    }

    fun formatExpress(value: Double?): String? = value?.let {
        expressFormatter.format(value.cutTo2Digits(RoundingMode.HALF_UP))
    }

    fun formatXgRpl(value: Double): String = format.format((value * 100).roundTo2Digits(false) / 100)
}
