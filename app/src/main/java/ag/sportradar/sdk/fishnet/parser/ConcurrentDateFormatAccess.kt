/*
 * Lets threads format and parse with one pattern concurrently; each thread lazily gets its own
 * SimpleDateFormat, since that class holds mutable state.
 */
package ag.sportradar.sdk.fishnet.parser

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConcurrentDateFormatAccess(val format: String) {
    /**
     * Locale.ENGLISH keeps month and day names fixed whatever the device locale.
     */
    private val dateFormat: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): SimpleDateFormat = SimpleDateFormat(format, Locale.ENGLISH)
    }

    fun format(date: Date): String = dateFormat.get().format(date)
    /**
     * Throws ParseException on text that does not match the pattern.
     */
    fun parse(dateString: String): Date = dateFormat.get().parse(dateString)
}
