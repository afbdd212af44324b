/*
 * Formats amounts as whole numbers grouped by thousands, flooring them first, so 1234.99 gives
 * 1234 with the default locale's grouping separator.
 */
package biz.cylevik.winline.presentation.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.floor

object SumValueFormatter {
    private val format = DecimalFormat("###,###").also {
        it.decimalFormatSymbols = DecimalFormatSymbols.getInstance()
            .also { symbols ->
                symbols.decimalSeparator = ' '
            }
    }

    /**
     * floor rounds toward negative infinity, so -1.5 becomes -2.
     */
    fun round(value: Double) = floor(value)

    fun format(value: Double): String = format.format(round(value))

    fun format(value: Int): String = format.format(round(value.toDouble()))

    fun format(value: Long): String = format.format(round(value.toDouble()))
}
