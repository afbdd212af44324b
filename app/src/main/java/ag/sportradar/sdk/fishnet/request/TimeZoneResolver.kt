/*
 * Maps a time zone to one of a fixed set of zone names by choosing the table entry whose offset is
 * closest to the zone's raw offset. The table is sorted in a TreeMap so floor and ceiling lookups
 * find the neighbours on each side.
 */
package ag.sportradar.sdk.fishnet.request

import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * Resolves a [TimeZone] by its raw offset to the zone name with the nearest known offset
 */
object TimeZoneResolver {

    fun resolve(tz: TimeZone): String {
        val mapping = arrayOf(
            -3600 to "Atlantic:Reykjavik", // -01:00
            -10800 to "America:Sao_Paulo", // -03:00
            -18000 to "America:New_York", // -05:00
            -21600 to "America:Chicago", // -06:00
            -25200 to "America:Edmonton", // -07:00
            -28800 to "America:Los_Angeles", // -08:00
            -32400 to "America:Anchorage", // -09:00
            -36000 to "Pacific:Honolulu", // -10:00
            0 to "Europe:London", // +00:00
            3600 to "Europe:Berlin", // +01:00
            7200 to "Europe:Athens", // +02:00
            10800 to "Europe:Moscow", // +03:00
            18000 to "Asia:Karachi", // +05:00
            19800 to "Asia:Kolkata", // +05:30
            21600 to "Asia:Dhaka", // +06:00
            25200 to "Asia:Bangkok", // +07:00
            28800 to "Asia:Hong_Kong", // +08:00
            32400 to "Asia:Tokyo", // +09:00
            36000 to "Australia:Sydney", // +10:00
            39600 to "Asia:Vladivostok", // +11:00
            43200 to "Pacific:Auckland" // +12:00
        ).toMap(java.util.TreeMap<Int, String>())
        val defaultValue = "Europe:Berlin"
        // The raw offset excludes daylight saving and is in milliseconds; for example 16200000 ms
        // becomes 16200 s.
        val time = TimeUnit.MILLISECONDS.toSeconds(tz.rawOffset.toLong()).toInt()
        val lower = mapping.floorKey(time)
        val higher = mapping.ceilingKey(time)

        // Falls below the table or ties go to the higher entry: 16200 has neighbours 10800 and
        // 18000, distances 5400 and 1800, so the result is Asia:Karachi. Above 43200 the higher
        // key is null and the lower one is used.
        return if (lower == null || higher != null && abs(lower - time) >= abs(higher - time))
            mapping[higher] ?: defaultValue
        else
            mapping[lower] ?: defaultValue
    }
}
