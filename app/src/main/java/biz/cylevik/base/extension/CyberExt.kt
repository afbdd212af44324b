package biz.cylevik.base.extension

import android.widget.TextView

// Live times of cyber-sport events read "<period> <clock>", e.g. "2 карта 12:34": the period names
// the map being played (or a break/final state without a map number), the clock is "minutes:seconds".

private val CLOCK_REGEX = Regex("""\d{1,3}:\d{2}""")
private val MAP_NUMBER_REGEX = Regex("""(\d+)\s*(?:-?я\s*)?карт""", RegexOption.IGNORE_CASE)
private val MAP_NUMBER_AFTER_REGEX = Regex("""карт[а-яё]*\s*(\d+)""", RegexOption.IGNORE_CASE)
private val INTERRUPTED_REGEX = Regex("прерван", RegexOption.IGNORE_CASE)

/**
 * Splits the live time into period and clock. CS/Dota-style times end with the clock, which is
 * split off; other cyber times carry no clock, so the whole text is the period and the clock is
 * empty.
 */
fun String.getCyberPeriodAndTime(isCsDotaStyle: Boolean): Pair<String, String> {
    val text = trim()
    if (!isCsDotaStyle) return Pair(text, "")
    val lastSpace = text.lastIndexOf(' ')
    val lastToken = text.substring(lastSpace + 1)
    return if (CLOCK_REGEX.matches(lastToken)) {
        Pair(if (lastSpace < 0) "" else text.substring(0, lastSpace).trim(), lastToken)
    } else {
        Pair(text, "")
    }
}

@JvmName("cyberPeriodAndTimeOf")
fun getCyberPeriodAndTime(time: String, isCsDotaStyle: Boolean): Pair<String, String> =
    time.getCyberPeriodAndTime(isCsDotaStyle)

private fun String.cyberMapNumber(): Int? {
    val match = MAP_NUMBER_REGEX.find(this) ?: MAP_NUMBER_AFTER_REGEX.find(this) ?: return null
    return match.groupValues[1].toIntOrNull()
}

/**
 * The map label of a period, number first ("Карта 2" and "2-я карта" both give "2 карта"); a
 * period without a map number (break, final) is returned as it is.
 */
fun String.getCyberMap(): String {
    val number = cyberMapNumber() ?: return trim()
    return "$number карта"
}

@JvmName("cyberMapOf")
fun getCyberMap(period: String): String = period.getCyberMap()

/**
 * The number of the map being played, or -1 when the period has no map (a break or the end).
 */
fun String.getCyberMapsCount(): Int = cyberMapNumber() ?: -1

/**
 * One side of a cyber match score (maps won); an empty side shows as "0".
 */
val String.cyberMatchScore: String
    get() = trim().ifEmpty { "0" }

@JvmName("cyberMatchScoreOf")
fun String.getCyberMatchScore(): String = cyberMatchScore

@JvmName("cyberMatchScoreFor")
fun getCyberMatchScore(score: String): String = score.cyberMatchScore

/**
 * One side of the score as shown in the header: CS-style events show the maps won.
 */
fun String.getScoreForTeam(isCsStyle: Boolean): String = if (isCsStyle) cyberMatchScore else this

@JvmName("scoreForTeamOf")
fun getScoreForTeam(score: String, isCsStyle: Boolean): String = score.getScoreForTeam(isCsStyle)

/**
 * Shows the map label of [period] and passes the shown text to [onTextSet].
 */
fun TextView.setCyberMap(period: String, onTextSet: ((String) -> Unit)? = null) =
    showCyberMap(this, period, onTextSet)

internal fun showCyberMap(textView: TextView, period: String, onTextSet: ((String) -> Unit)?) {
    val mapText = period.getCyberMap()
    textView.text = mapText
    onTextSet?.invoke(mapText)
}

/**
 * Whether the live time marks the event as interrupted.
 */
fun String.isInterrupted(): Boolean = INTERRUPTED_REGEX.containsMatchIn(this)

@JvmName("isInterruptedTime")
fun isInterrupted(time: String): Boolean = time.isInterrupted()
