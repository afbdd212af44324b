/*
 * Formats sums with the default locale's number format, putting a plain space between digit
 * groups, and can append a non-breaking space and the ruble sign.
 */
package biz.cylevik.base

import java.text.DecimalFormat

object SumFormatterUtils {
    val sumFormat: DecimalFormat by lazy {
        (DecimalFormat.getInstance() as DecimalFormat).apply {
            // The getter hands back a copy of the symbols, so the changed copy must be assigned
            // back for the new separator to take effect.
            decimalFormatSymbols =
                decimalFormatSymbols.apply {
                    groupingSeparator = ' '
                }
        }
    }

    fun formatSumWithSpacesAndRuble(sum: Int): String = "${sumFormat.format(sum)}$spaceRuble"

    fun formatSumWithSpacesAndRuble(sum: Long): String = "${sumFormat.format(sum)}$spaceRuble"

    fun formatSumWithSpaces(sum: Int): String = "${sumFormat.format(sum)}"

    //NON-BREAKING SPACE -- http://www.fileformat.info/info/unicode/char/a0/index.htm
    //RUBLE SIGN - http://www.fileformat.info/info/unicode/char/20BD/index.htm
    private val spaceRuble = "\u00a0\u20bd"
}
