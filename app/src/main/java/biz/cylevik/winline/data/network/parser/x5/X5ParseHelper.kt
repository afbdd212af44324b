/*
 * Turns compact strings from the x5 replies into structured values. Odds results and user
 * selections use one character per event, and a score string is split into two sides.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour

class X5ParseHelper {
    fun getOddsResult(odds: String): List<X5Tour.OddsResult> {
        val ordinals = odds.toCharArray().map(Char::toString)
        val result = mutableListOf<X5Tour.OddsResult>()
        ordinals.forEachIndexed { index, ordinal ->
            val ord = ordinal.toInt()
            result.add(
                    X5Tour.OddsResult(
                            eventOrdinal = index,
                            lineOrdinal = ord - 1,
                            isEventCanceled = ord == 8 || ord == 9
                    )
            )
        }
        return result
    }

    fun getUserSelectedEvents(outcomes: String): List<X5Tour.UserSelectedEvents> {
        val ordinals = outcomes.toCharArray().map(Char::toString)
        val result = mutableListOf<X5Tour.UserSelectedEvents>()
        ordinals.forEachIndexed { index, ordinal ->
            result.add(
                    X5Tour.UserSelectedEvents(
                            eventOrdinal = index,
                            linesOrdinal = getLinesOrdinalForOdd(ordinal)
                    )
            )
        }
        return result
    }

    // each hex digit is a bitmask over the line ordinals
    //  [0, 1, 2, 3]
    private fun getLinesOrdinalForOdd(odd: String): ArrayList<Int> {
        return when (odd) {
            "1" -> arrayListOf(0)
            "2" -> arrayListOf(1)
            "3" -> arrayListOf(0, 1)
            "4" -> arrayListOf(2)
            "5" -> arrayListOf(0, 2)
            "6" -> arrayListOf(1, 2)
            "7" -> arrayListOf(0, 1, 2)
            "8" -> arrayListOf(3)
            "9" -> arrayListOf(0, 3)
            "A" -> arrayListOf(1, 3)
            "B" -> arrayListOf(0, 1, 3)
            "C" -> arrayListOf(2, 3)
            "D" -> arrayListOf(0, 2, 3)
            "E" -> arrayListOf(1, 2, 3)
            "F" -> arrayListOf(0, 1, 2, 3)
            else -> arrayListOf()
        }
    }

    fun getEventResult(result: String): X5Event.Result {
        val score = parseScore(result)
        return X5Event.Result(
                firstTeam = score.first(),
                secondTeam = score.last()
        )
    }

    /**
     * Splits at the first non-digit character, or at '-' if there is none. "2:1" gives ["2", "1"],
     * while "3" gives ["3"], so both teams get "3".
     */
    private fun parseScore(result: String): List<String> =
            result.split(result.firstOrNull { !it.isDigit() } ?: '-')
}
