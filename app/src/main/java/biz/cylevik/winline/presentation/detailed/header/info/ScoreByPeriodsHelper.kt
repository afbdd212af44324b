/*
 * Turns a set score of periods joined by "-", each written home:away, into bracketed display text,
 * one period's score, or summed regular-time totals. Every method splits the string the same way,
 * and PeriodScore carries a two-string result.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import biz.cylevik.winline.presentation.detailed.EventViewModel

class ScoreByPeriodsHelper {

    fun scoreByPeriods(setScore: String, type: EventViewModel.Type): String {
        val list = setScore.split("-")
        if (list.isEmpty()) return ""
        return when (type) {
            EventViewModel.Type.FOOTBALL,
            EventViewModel.Type.HOCKEY,
            EventViewModel.Type.BASKETBALL -> {
                // Football keeps every period, hockey the first 3 and basketball the first 4;
                // hockey "1:0-2:1-0:0-1:1" gives "(1:0, 2:1, 0:0)".
                val count: Int
                when (type) {
                    EventViewModel.Type.FOOTBALL -> {
                        count = list.size
                    }
                    EventViewModel.Type.HOCKEY -> {
                        count = 3
                    }
                    EventViewModel.Type.BASKETBALL -> {
                        count = 4
                    }
                    else -> {
                        count = 0
                    }
                }
                val scoreByPeriod = list.take(count).joinToString(", ") { it.trim() }
                // An empty setScore splits into one empty entry that joins to nothing, so the
                // result is "" rather than "()".
                if (scoreByPeriod.isNotEmpty()) "($scoreByPeriod)" else ""
            }
            else -> {
                // Other sports join all periods with a bare comma, so " 1:0 - 2:2 " becomes
                // "(1:0,2:2)".
                val scoreByPeriod = list.joinToString(",") { it.trim() }
                if (scoreByPeriod.isNotEmpty()) "($scoreByPeriod)" else ""
            }
        }
    }

    /**
     * period counts from 1 and null means the string has fewer periods; a period without a colon
     * shows the same text on both sides.
     */
    fun periodScore(setScore: String, period: Int): PeriodScore? {
        val list = setScore.split("-")
        if (list.isEmpty() || list.size < period) return null
        val score = list[period - 1].split(":")
        return PeriodScore(score.first().trim(), score.last().trim())
    }

    /**
     * Sums the first 2, 3 or 4 periods for football, hockey or basketball, so later periods are
     * left out; other sports sum none and get 0:0. Non-numeric parts add 0, e.g. hockey
     * "1:0-2:1-0:0-1:0" gives 3 and 1.
     */
    fun scoreWithoutOT(setScore: String, type: EventViewModel.Type): PeriodScore {
        val count = when (type) {
            EventViewModel.Type.FOOTBALL -> {
                2
            }
            EventViewModel.Type.HOCKEY -> {
                3
            }
            EventViewModel.Type.BASKETBALL -> {
                4
            }
            else -> {
                0
            }
        }
        var home = 0
        var away = 0
        setScore.split("-")
                .take(count)
                .forEach {
                    val data = it.split(":")
                    home += data.first().trim().toIntOrNull() ?: 0
                    away += data.last().trim().toIntOrNull() ?: 0
                }
        return PeriodScore(home.toString(), away.toString())
    }

    class PeriodScore(val first: String, val second: String)

}
