/*
 * Turns amounts into short K/M labels and maps avatar ids to background drawables; both functions
 * are stateless apart from the shared formatter.
 */
package biz.cylevik.winline.presentation.battle_pass

import biz.cylevik.winline.R
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlin.math.roundToInt

object BattlePassHelper {
    /**
     * One fractional digit at most, with a trailing zero dropped; the decimal separator follows
     * the default locale.
     */
    private val decimalFormat = DecimalFormat("#.#")

    fun getFormattedNumber(value: Double, isPremium: Boolean): String {
        return when {
            value >= 1_000_000 -> (when {
                // Non-whole millions: premium truncates and others keep one decimal, so 1,500,000
                // gives 1M for premium and 1.5M otherwise.
                value % 1_000_000 != 0.0 -> if (isPremium) (value / 1_000_000).toInt()
                else decimalFormat.format(value / 1_000_000)
                else -> (value / 1_000_000).roundToInt()
            }).toString() + "M"

            value >= 1000 -> (when {
                value % 1000 != 0.0 -> if (isPremium) (value / 1000).toInt()
                else decimalFormat.format(value / 1000)
                else -> (value / 1000).roundToInt()
            }).toString() + "K"

            else -> ceil(value).toInt().toString()
        }
    }

    fun getAvatarBackgroundById(id: Int): Int {
        var idAvatarBackground = R.drawable.bg_battle_pass_bottom_sheet_item6_outside
        // Every branch overwrites the initial value, so unlisted ids such as 1, 2 or 12 get item1.
        when (id) {
            3, 4 -> idAvatarBackground =
                R.drawable.bg_battle_pass_bottom_sheet_item2_outside
            5, 6 -> idAvatarBackground =
                R.drawable.bg_battle_pass_bottom_sheet_item3_outside
            7, 9 -> idAvatarBackground =
                R.drawable.bg_battle_pass_bottom_sheet_item4_outside
            8, 11 -> idAvatarBackground =
                R.drawable.bg_battle_pass_bottom_sheet_item5_outside
            10, 13 -> idAvatarBackground =
                R.drawable.bg_battle_pass_bottom_sheet_item6_outside
            else -> idAvatarBackground =
                R.drawable.bg_battle_pass_bottom_sheet_item1_outside
        }

        return idAvatarBackground
    }

}
