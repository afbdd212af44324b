/*
 * Formats integer cashback sums as grouped digits followed by a non-breaking space and the ruble
 * sign.
 */
package biz.cylevik.winline.presentation.cashback.utils

import java.text.DecimalFormat
import java.text.NumberFormat

object CashBackUtils {

    /**
     * Built once from the default locale's DecimalFormat, with a plain space as the grouping
     * separator, so 12500 becomes "12 500".
     */
    val sumFormat: DecimalFormat by lazy {
        val format = NumberFormat.getInstance() as DecimalFormat
        val symbols = format.decimalFormatSymbols
        symbols.groupingSeparator = ' '
        format.decimalFormatSymbols = symbols
        format
    }

    /**
     * The non-breaking space keeps the ruble sign on the same line as the number.
     */
    private const val spaceRuble = "\u00A0₽"

    fun Int.formatCashBackSum() = "${sumFormat.format(this)}$spaceRuble"
}
