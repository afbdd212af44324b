/*
 * Holds one tour: its events, per-event results in oddsList and coupon statistics. Dates, counts
 * and result checks are computed from these lists on each access, and the result checks hand
 * oddsList to X5Utils. The nested enums map integer codes to constants and fall back to a default
 * for unknown codes; State is also written to a Parcel by its name.
 */
package biz.cylevik.winline.domain.x5

import android.os.Parcel
import android.os.Parcelable
import biz.cylevik.winline.presentation.utils.X5Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class X5Tour(
    var id: Int = -1,
    var tourType: Type = Type.SPORT,
    // Порядковый номер тиража
    var inTypeNumeration: Int = -1,
    var state: State = State.COMPLETED,
    var events: List<X5Event> = emptyList(),
    var oddsList: List<OddsResult> = emptyList(),
    var odds: String = "",
    var couponsCount: Int = -1,
    var variantsCount: Int = -1,
    var bestCouponPayoutSum: Int = -1,
    var couponsStatistic: List<Int> = emptyList(),
    var applicantsCount: Int = -1
) {
    val isFake: Boolean
        get() = id == -1

    /**
     * When oddsList does not have exactly 5 entries, the size comes from the draw number:
     * inTypeNumeration 12 gives 13 and 3 gives 11. Exactly five results always gives 5.
     */
    val eventsCount: Int
        get() = if (oddsList.size != 5) {
            if (inTypeNumeration >= 10) 13 else 11
        } else 5

    /**
     * This is a plain substring test, so any odds text containing the character 9 anywhere counts.
     */
    fun isAnnulled() = odds.contains("9")

    fun isEventHasResult(eventOrdinal: Int): Boolean {
        // The size check keeps out-of-range ordinals from throwing, and a lineOrdinal of -1 means
        // no result yet, the same rule isPlayed uses.
        return oddsList.size > eventOrdinal && oddsList[eventOrdinal].lineOrdinal > -1
    }

    fun isUserGuessedResult(
        userResults: List<UserSelectedEvents>
    ): Boolean {
        return X5Utils.isUserGuessedResult(oddsList, userResults)
    }

    fun userGuessedCount(
        userResults: List<UserSelectedEvents>
    ): Int {
        return X5Utils.userGuessedCount(oddsList, userResults)
    }

    val startDate: String
        get() {
            if (events.isEmpty()) return ""

            // Formats the earliest event as day.month with no year, or returns an empty string
            // when there are no events.
            return events.minByOrNull { it.rawDate }?.rawDate?.format(DATE_TIME_FORMATTER) ?: ""
        }

    val rawStartDate: LocalDateTime?
        get() = events.minByOrNull { it.rawDate }?.rawDate

    // The tour ends with its latest event; null when it has no events.
    val endFinish: LocalDateTime?
        get() = events.maxByOrNull { it.rawDate }?.rawDate

    // The tour's finish date, the same as endFinish.
    val finishDate: LocalDateTime?
        get() = endFinish

    // The tour starts with its earliest event; null when it has no events.
    val startFinish: LocalDateTime?
        get() = rawStartDate

    /**
     * Cutting the time to midnight makes tours that start on the same day compare equal when
     * sorted.
     */
    val rawStartDateForSorting: LocalDateTime?
        get() = events.minByOrNull { it.rawDate }?.rawDate?.withHour(0)?.withMinute(0)?.withSecond(0)?.withNano(0)

    val playedCount: Int
        get() = oddsList.count { it.isPlayed }

    val winnersCount: Int
        get() = couponsStatistic.getOrNull(0) ?: 0

    fun winCouponsCount(): Int {
        return couponsStatistic.firstOrNull() ?: 0
    }

    /**
     * Skips leading zero entries, so statistics [0, 0, 4] give 4.
     */
    val bestCouponsCount: Int
        get() = couponsStatistic.firstOrNull { it > 0 } ?: 0

    /**
     * couponsStatistic is indexed from the most guessed events down. With 13 events, asking for 11
     * reads index 2. A request above eventsCount gives a negative index, which getOrNull turns
     * into 0.
     */
    fun getCouponsCountForEvents(eventsCount: Int): Int {
        if (eventsCount < 0) return 0
        if (eventsCount == 0) {
            // Coupons that guessed nothing are the ones not counted in the statistics, so they are
            // the total minus the sum.
            return this.couponsCount - couponsStatistic.sum()
        }

        val index = this.eventsCount - eventsCount
        return couponsStatistic.getOrNull(index) ?: 0
    }

    val guessedEventsCount: Int
        get() {
            // The first nonzero entry marks the best result any coupon reached. With 13 events,
            // statistics [0, 0, 4] give 11; an empty or all-zero list gives 0.
            val index = couponsStatistic.indexOfFirst { it > 0 }

            return if (index >= 0) {
                eventsCount - index
            } else {
                0
            }
        }

    /**
     * Pairs an event ordinal with the line ordinals the user picked for it.
     */
    data class UserSelectedEvents(val eventOrdinal: Int = -1, val linesOrdinal: ArrayList<Int> = ArrayList())

    data class OddsResult(val eventOrdinal: Int = -1, val lineOrdinal: Int = -1, val isEventCanceled: Boolean = false) {
        val isPlayed: Boolean
            get() = lineOrdinal > -1
    }

    enum class State(val value: Int) : Parcelable {
        /*
        ожидание активации. Виден в Twin_Lobby, и можно получить сет. Продажи для текущего документа тоже открыты.
        можно оформить купон.
        */
        OPEN(1),

        /*
        началась игра. Продажи для текущего документа закрыты.
        */
        IN_GAME(5),

        /*
        игра сыграна.
        */
        COMPLETED(6);

        companion object {
            fun parse(value: Int): State {
                // Unknown codes become OPEN rather than failing.
                return values().firstOrNull { it.value == value } ?: OPEN
            }

            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads back the name that writeToParcel stores. The !! throws on a null
                    // string, and valueOf throws on a name that matches no constant.
                    return State.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.name)
        }
    }

    enum class Type(val value: Byte) {
        SPORT(1),
        TV(2);

        companion object {
            fun parse(value: Byte): Type {
                // Unknown codes become SPORT.
                return values().firstOrNull { it.value == value } ?: SPORT
            }
        }
    }

    /*
    - NO	0	Кнопка скрыта
    - SPORT	1	Кнопка Спорт доступна
    - ALL	3	Кнопка Спорт и Все доступны
    * */
    enum class ButtonState(val value: Byte) {
        NO(0),
        SPORT(1),
        ALL(3);

        companion object {
            fun parse(value: Byte): ButtonState {
                // Unknown codes become NO, so the button stays hidden.
                return values().firstOrNull { it.value == value } ?: NO
            }
        }
    }

    companion object {
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM")
    }
}
