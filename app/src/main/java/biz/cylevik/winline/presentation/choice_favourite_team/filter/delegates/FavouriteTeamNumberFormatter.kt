/*
 * Shortens counts for display: thousands and millions are scaled down, given at most one fraction
 * digit and placed into string resources, and smaller values go to SumValueFormatter.
 */
package biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates

import android.content.Context

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import java.text.DecimalFormat

class FavouriteTeamNumberFormatter(val context: Context) {

    private fun format(value: Double, maxFractionDigit: Int): String {
        val decimalFormat = DecimalFormat();
        decimalFormat.maximumFractionDigits = maxFractionDigit
        return decimalFormat.format(value).replace(',', '.');
    }

    fun parseBigNumber(number: Double): String =
            when {
                // For example 1500.0 becomes format(1.5, 1), giving "1.5" as the argument of
                // cast_to_thousand.
                number in 1000.0..999999.0 -> context.getString(R.string.cast_to_thousand, format(number / 1000, 1))
                number > 999999.0 -> context.getString(R.string.cast_to_million, format(number / 1000000, 1))
                else -> SumValueFormatter.format(number)
            }
}
