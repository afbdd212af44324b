/*
 * Reduces a free-form score string to a pair of side values. parse keeps only digits, colons,
 * brackets and spaces, then picks a branch by where the brackets sit and how colons relate to
 * spaces. A main score before brackets, or a single colon pair, is returned as is, while bracketed
 * or space-separated set scores go to tennisScore, which counts sets won. Any other shape gives
 * two empty strings.
 */
package biz.cylevik.winline.presentation.share

import java.io.IOException

internal object ClearScoreParser {

    @Throws(IOException::class)
    fun parse(clearScore: String): Result {
        val rawClear = clearScore.trim().filter {
            it.isDigit() || it == ':' || it == '(' || it == ')' || it == ' '
        }

        val tennisIndex = rawClear.indexOfFirst { it == '(' }
        val endTennisIndex = rawClear.indexOfFirst { it == ')' }
        val colonsNum = rawClear.count { it == ':' }
        val dotsNum = rawClear.count { it == ' ' }
        // For example, "2:1 (6:4 3:6)" returns 2 and 1, taken from the part before the bracket.
        if (tennisIndex > 0) {
            // main score precedes the bracketed part
            val score = rawClear.substring(0, tennisIndex).trim().split(':')
            if (score.size < 2) {
                return Result("", "")
            }

            return Result(first = score[0], second = score[1])
        } else if (tennisIndex == 0 && endTennisIndex == rawClear.length - 1) {
            // whole score is bracketed: count the won parts
            return tennisScore(rawClear)
        } else if (colonsNum == 1) {
            return rawClear.split(':').let {
                Result(
                    first = it[0],
                    second = it[1]
                )
            }

        } else if (colonsNum == dotsNum + 1) {
            // For example, "6:4 3:6 7:5" has three colons and two spaces, giving 2 and 1.
            return tennisScore(rawClear)
        } else if (colonsNum == (dotsNum / 2) + 1) {
            return tennisScore(rawClear)
        }

        return Result("", "")
    }

    private fun tennisScore(clearScore: String): Result {

        var first = 0
        var second = 0

        clearScore.replace("(", " ").replace(")", " ").split(" ").filter {
            it.isNotBlank()
        }.forEach {
            val it = it.split(':')
            // Drawn parts count for neither side.
            if (it[0].toInt() > it[1].toInt()) {
                first++
            } else if (it[0].toInt() < it[1].toInt()) {
                second++
            }
        }

        return Result(
            first = first.toString(),
            second = second.toString()
        )
    }

    class Result(
        val first: String,
        val second: String
    )
}
