/*
 * Reads a segment's wall-clock time from HLS tags: it picks the first program-date-time tag and
 * parses the text after its prefix into epoch milliseconds, returning null on absent tags or bad
 * input.
 */
package tech.galvatix.player.common.domain.content

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import tech.galvatix.player.common.utils.Utils

internal object UmaExoPlayerUtils {

    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DATE_TIME_TAG = "#EXT-X-PROGRAM-DATE-TIME:"
    /**
     * The pattern has no zone, so times are read in the device's default time zone, and parse
     * ignores text after the seconds, such as fractions or an offset.
     */
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)

    /**
     * Get chunk loading time
     */
    fun getChunkLoadTime(tags: List<String>?): Long? {
        // A null tag list returns null at once.
        val dateTimeTags = tags?.filter { it.startsWith(DATE_TIME_TAG) } ?: return null
        return if (dateTimeTags.isNotEmpty()) {
            getTimeMillisByTag(dateTimeTags.first())
        } else {
            null
        }
    }

    private fun getTimeMillisByTag(timeTag: String): Long? = try {
        dateFormat.parse(timeTag.substring(DATE_TIME_TAG.length))?.time
    } catch (e: ParseException) {
        Utils.printError(e)
        null
    }

}
