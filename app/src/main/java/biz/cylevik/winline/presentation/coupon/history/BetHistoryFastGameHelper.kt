/*
 * Builds one display row per fast-game bet line, with a market label, formatted stake, coefficient
 * and win sum, flagging the last row. The label decoder is chosen by the line's country id, and
 * the generic one checks a fixed word map first.
 */
package biz.cylevik.winline.presentation.coupon.history

import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameLineDelegate
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter

object BetHistoryFastGameHelper {

    fun getHistoryFastGameLines(lines: List<BetLineViewModel>): List<BetFastGameLineDelegate.Item> {
        return mutableListOf<BetFastGameLineDelegate.Item>().apply {
            lines.forEachIndexed { i, line ->
                val marketTitle = if (line.country.id == 20227) getMarketTextForNardBall(line.koefAdditional) else getMarketText(line.koefAdditional)
                val sumStake = SumValueFormatter.format(line.eventRadar)
                val b365 = LineValueFormatter.format(line.koef) ?: ""
                // A koefWin of exactly 0.0 makes the win sum minus eventRadar. For example, 100 at
                // 0.0 gives -100 and 100 at 1.5 gives 150, with toInt truncating.
                val sumWin = SumValueFormatter.format((line.eventRadar * if (line.koefWin == 0.0) -1.0 else line.koefWin).toInt())
                add(BetFastGameLineDelegate.Item(marketTitle, sumStake, b365, sumWin, i == lines.size - 1))
            }
        }
    }

    private fun getMarketText(koefAdditional: String): String {
        koefAdditionalMap[koefAdditional.uppercase()]?.let { return it }
        if (!koefAdditional.contains("R"))
            return koefAdditional
        // Codes containing R join all their digits into one number and then add 1, 2 and 1 in
        // turn. R5 gives "5, 6, 8, 9", and R18 stops with "18, 19, 0" once a value passes 20.
        var nextMarketNumber = koefAdditional.filter { it.isDigit() }.toInt()
        var marketList = nextMarketNumber.toString()
        for (i in 1..3) {
            nextMarketNumber += if (i == 2) 2 else 1
            if (nextMarketNumber > 20) return "$marketList, 0"
            marketList = "$marketList, $nextMarketNumber"
        }
        return marketList
    }

    private fun getMarketTextForNardBall(koefAdditional: String): String {
        val marketId = koefAdditional.substringBefore('/')
        val marketConstructor = koefAdditional.substringAfter('/')
        // For example, H/4 gives "4, 7, 10, 13" and S/4 gives "4, 5, 7, 8"; when the part after
        // the slash is not a number, the raw code is kept.
        return when (marketId) {
            "H" -> {
                marketConstructor.toIntOrNull()?.let {
                    "$it, ${it + 3}, ${it + 6}, ${it + 9}"
                } ?: koefAdditional
            }
            "L" -> "Линия $marketConstructor"
            "R", "N" -> marketConstructor
            "S" -> {
                marketConstructor.toIntOrNull()?.let {
                    "$it, ${it + 1}, ${it + 3}, ${it + 4}"
                } ?: koefAdditional
            }
            else -> koefAdditional
        }
    }

    private val koefAdditionalMap = mapOf(
        "BLACK" to "Черное",
        "WHITE" to "Белое",
        "ODD" to "Нечет",
        "EVEN" to "Чет",
        "WIN1" to "Победит 1",
        "WIN2" to "Победит 2"
    )
}
