/*
 * Converts between epoch seconds, LocalDateTime values and zoned times across a fixed Moscow zone,
 * the device zone and UTC, and formats durations as zero-padded timer text. Most helpers attach a
 * zone to a wall-clock reading, shift it with withZoneSameInstant and then drop the zone again.
 * The device zone is read in two ways: calendarZoneId is captured once when the object
 * initializes, while ZoneId.systemDefault() is read on every call. No other state is kept, so the
 * methods can be called in any order.
 */
package biz.cylevik.winline.presentation.utils

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

object DateTimeController {
    val zoneId: ZoneId = ZoneId.of("Europe/Moscow")
    val dateTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    }

    private val zoneOffsetOfHour: ZoneOffset = ZoneOffset.ofHours(0)
    private val calendarZoneId = ZoneId.of(GregorianCalendar.getInstance().timeZone.id)
    /**
     * Takes the instant's UTC wall-clock reading and treats that same reading as Moscow time
     * without shifting it. It then converts the result to the zone captured in calendarZoneId. The
     * parseLocal overloads drop the zone from this result.
     */
    fun parseToUTCDateTime(instant: Instant): ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.ofInstant(instant, zoneOffsetOfHour),
        zoneId
    ).withZoneSameInstant(calendarZoneId)

    /**
     * Uses the same reinterpretation as parseToUTCDateTime but stays in Moscow, so the returned
     * wall clock equals the UTC reading.
     */
    private fun parseToMskDateTime(instant: Instant): ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.ofInstant(instant, zoneOffsetOfHour),
        zoneId
    )

    fun toZoneDateTime(dateTime: LocalDateTime): ZonedDateTime =
        ZonedDateTime.of(dateTime, ZoneId.systemDefault())
            .withZoneSameInstant(zoneId)

    /**
     * Shifting into the same zone leaves the wall clock unchanged; only the default zone is
     * attached.
     */
    fun toSystemZoneDateTime(dateTime: LocalDateTime): ZonedDateTime =
        ZonedDateTime.of(dateTime, ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.systemDefault())

    fun toUTCZoneDateTime(dateTime: LocalDateTime): ZonedDateTime =
        ZonedDateTime.of(dateTime, ZoneOffset.UTC)
            .withZoneSameInstant(zoneId)

    fun toLocalFromUTCDateTime(dateTime: LocalDateTime): LocalDateTime =
        ZonedDateTime.of(dateTime, ZoneId.of("UTC"))
            .withZoneSameInstant(calendarZoneId)
            .toLocalDateTime()

    fun toServerZonedDateTime(dateTime: LocalDateTime): ZonedDateTime =
        ZonedDateTime.of(dateTime, ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.of("UTC"))


    /**
     * Gives Moscow's offset at the current moment; for example, +03:00 is 10800 seconds, which
     * gives 180.
     */
    fun timeZoneOffsetInMinutes(): Int =
        TimeUnit.SECONDS.toMinutes(
            toZoneDateTime(
                LocalDateTime.now()
            ).offset.totalSeconds.toLong()
        ).toInt()

    fun timeZoneOffsetInSeconds(): Int =
        toZoneDateTime(
            LocalDateTime.now()
        ).offset.totalSeconds

    /**
     * toLong drops fractional seconds, so 1.9 is treated as 1.
     */
    fun parseLocal(date: Double): LocalDateTime =
        parseToUTCDateTime(Instant.ofEpochSecond(date.toLong())).toLocalDateTime()

    fun parseLocal(date: Int): LocalDateTime =
        parseToUTCDateTime(Instant.ofEpochSecond(date.toLong())).toLocalDateTime()

    fun parseLocalWithMsk(date: Int): LocalDateTime =
        parseToMskDateTime(Instant.ofEpochSecond(date.toLong())).toLocalDateTime()

    fun parseLocalWithMskTimestamp(date: LocalDateTime): Long =
        date.atZone(zoneId).toEpochSecond()

    fun parseLocal(date: Long): LocalDateTime =
        parseToUTCDateTime(Instant.ofEpochSecond(date)).toLocalDateTime()

    fun currentTimeInMilliSeconds(): Long =
        Instant.now().toEpochMilli()

    fun currentTimeInSeconds(): Long =
        currentTimeInMilliSeconds() / 1000

    fun currentUTCDateTime(): LocalDateTime =
        LocalDateTime.now(ZoneOffset.UTC)

    fun currentMskDateTime(): LocalDateTime {
        return changeSystemZoneToMsk(LocalDateTime.now())
    }

    /**
     * Attaches the Moscow wall clock back to Moscow, which gives the current epoch second.
     */
    fun currentMskDateTimeStamp(): Long = currentMskDateTime().atZone(zoneId).toEpochSecond()

    /**
     * Expects an offset without a colon, such as +0300, and returns the wall clock in the device
     * zone.
     */
    fun getCurrentLocalDateTime(strLocalDateTime: String): LocalDateTime =
        ZonedDateTime.parse(strLocalDateTime, dateTimeFormatter)
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()

    fun fromIsoOffsetDateTime(date: String): LocalDateTime = ZonedDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        .withZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()

    fun changeSystemZoneToMsk(date: LocalDateTime): LocalDateTime {
        return date
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(zoneId)
            .toLocalDateTime()
    }

    private fun getStartOfCurrentDayMskDateTime(): LocalDateTime {
        // atZone only attaches the zone without shifting it, so the date taken is today's date on
        // the UTC clock.
        return (currentUTCDateTime()
            .atZone(zoneId)
            .toLocalDate()).atStartOfDay()
    }

    private fun getStartOfCurrentMonthMskDateTime(): LocalDateTime {
        val startOfCurrentDayMskDateTime = getStartOfCurrentDayMskDateTime()
        // Subtracting dayOfMonth minus one days reaches the 1st; for example, the 15th minus 14
        // days gives the 1st.
        return startOfCurrentDayMskDateTime.minusDays((startOfCurrentDayMskDateTime.dayOfMonth - 1).toLong())
    }

    fun getStartOfCurrentMonthMskUnix(): Long {
        // Counts the wall-clock reading as if it were UTC.
        return getStartOfCurrentMonthMskDateTime().toEpochSecond(ZoneOffset.UTC)
    }

    fun parseUTC(date: Int): LocalDateTime = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(date.toLong()),
        ZoneId.of("UTC")
    )


    /**
     * Splits the value into whole hours, the minutes left after the hours, and the seconds left
     * after the minutes; 3725 gives "01 : 02 : 05".
     */
    fun formatSecondsToHms(seconds: Long): String = String.format(
        "%02d : %02d : %02d",
        TimeUnit.SECONDS.toHours(seconds),
        TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.SECONDS.toHours(
                seconds
            )
        ),
        seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
    )

    /**
     * Returns true when the hour is before 7, whatever zone the caller's value is in.
     */
    fun checkDateBeforeTenHoursMSK(localDateTime: LocalDateTime): Boolean =
        localDateTime.hour < 7

    /**
     * Does the same split through Duration; 3725000 ms gives "01:02:05".
     */
    fun formatMilliseconds(milliseconds: Long): String {
        val duration = Duration.ofMillis(milliseconds)
        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        val seconds = duration.minusHours(hours).minusMinutes(minutes).seconds
        return "${formatStringForTimer(hours)}:${formatStringForTimer(minutes)}:${
            formatStringForTimer(
                seconds
            )
        }"
    }

    /**
     * Pads only 0 to 9 with a leading zero; larger and negative values are printed as they are.
     */
    fun formatStringForTimer(time: Long): String = "${if (time in 0..9) "0" else ""}${time}"

    fun isTodayLastDayOfMonthByMsk(): Boolean {
        val currentDate = currentMskDateTime()
        // lastDayOfMonth keeps the time of day, so equality holds exactly when the date is the
        // month's last day.
        return currentDate == currentDate.with(TemporalAdjusters.lastDayOfMonth())
    }
}
