package biz.cylevik.winline.data.daily_free_bet

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The daily freebet promotion: its id and period, and the days it is made of. All fields may be
 * absent from the JSON, so each one is nullable; a promotion with no result is not running.
 */
class DailyFreeBetPromotion(
    @SerializedName("error")
    val error: DailyFreeBetState.Error?,
    @SerializedName("isCorrect")
    val isCorrect: Boolean?,
    @SerializedName("result")
    val result: Result?
) {

    val startDate: LocalDateTime?
        get() = parseDate(result?.startDate)

    val endDate: LocalDateTime?
        get() = parseDate(result?.endDate)

    /**
     * The day whose period holds the current time, or null outside every day.
     */
    val currentDay: Day?
        get() {
            val now = LocalDateTime.now()
            return result?.days?.firstOrNull { day ->
                val start = day.startDate ?: return@firstOrNull false
                val end = day.endDate ?: return@firstOrNull false
                !now.isBefore(start) && now.isBefore(end)
            }
        }

    override fun toString(): String {
        return "error - $error\nisCorrect - $isCorrect\nresult - $result"
    }

    class Result(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("startDate")
        val startDate: String?,
        @SerializedName("endDate")
        val endDate: String?,
        @SerializedName("days")
        val days: List<Day>?
    ) {
        override fun toString(): String {
            return "id - $id, startDate - $startDate, endDate - $endDate, days - $days"
        }
    }

    class Day(
        @SerializedName("name")
        val name: String?,
        @SerializedName("startDate")
        val startDateStr: String?,
        @SerializedName("endDate")
        val endDateStr: String?,
        /** A game day offers the freebet game; on other days only the task progress is shown. */
        @SerializedName("isGameDay")
        @get:JvmName("isGameDayValue")
        val isGameDay: Boolean
    ) {
        fun isGameDay(): Boolean = isGameDay

        val startDate: LocalDateTime?
            get() = parseDate(startDateStr)

        val endDate: LocalDateTime?
            get() = parseDate(endDateStr)

        override fun toString(): String {
            return "name - $name, startDate - $startDateStr, endDate - $endDateStr, isGameDay - $isGameDay"
        }
    }

    companion object {
        /**
         * Reads an ISO date-time, with or without an offset (one with an offset is moved to this
         * device's zone); anything unreadable gives null.
         */
        private fun parseDate(value: String?): LocalDateTime? {
            if (value.isNullOrBlank()) return null
            return try {
                LocalDateTime.parse(value)
            } catch (e: Exception) {
                try {
                    OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
