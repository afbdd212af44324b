/*
 * Builds Calendar values from a JSON object holding a Unix timestamp and zone fields, or from text
 * parsed by a shared per-thread formatter.
 */
package ag.sportradar.sdk.fishnet.parser

import com.google.gson.JsonObject
import java.util.Calendar
import java.util.SimpleTimeZone

object CalendarParser {

    fun mapToCalendar(obj: JsonObject): Calendar {
        val tz = obj.get("tz").asString
        val tzOffset = obj.get("tzoffset")?.asInt ?: 0
        val uts = obj.get("uts").asLong

        return Calendar.getInstance(SimpleTimeZone(tzOffset, tz)).apply {
                // uts is read as seconds, so 1700000000 becomes 1700000000000 ms.
                timeInMillis = uts * 1000
        }
    }

    /**
     * The result keeps the parsed instant in the default zone.
     */
    fun mapToCalendar(string: String, format: ConcurrentDateFormatAccess): Calendar =
        Calendar.getInstance().apply {
            time = format.parse(string)
        }
}
