/*
 * Formats an event time as day.month, a line break, then hours:minutes, such as 05.03 above 18:30,
 * with no year shown.
 */
package biz.cylevik.winline.presentation.x5.adapter

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class X5EventDateFormatter {

    fun getFormattedDate(rawDate: LocalDateTime): String {
        return rawDate.format(DATE_TIME_FORMATTER)
    }

    companion object {
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM\nHH:mm")
    }
}
