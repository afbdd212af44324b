/*
 * Models one betting event as a Kotlin data class that an Android Parcel can carry, and derives
 * display values from its raw fields. writeToParcel and CREATOR encode and decode the fields in
 * one fixed order. The score strings are parsed lazily by companion helpers. Equality and hashing
 * use only the id, so two snapshots of the same event with different lines or scores compare
 * equal.
 */
package biz.cylevik.winline.domain.events

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import androidx.annotation.StringRes
import biz.cylevik.base.extension.isInterrupted
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime

/**
 * The constructor fields are the wire format for the Parcel. Adding, removing or reordering a
 * field means changing both writeToParcel and CREATOR.createFromParcel in the same way.
 */
data class Event(
    val id: Int,
    val radarId: Int,
    var state: Int,
    val sourceType: Byte,
    val props: Int,
    val championshipId: Int,
    val categoryId: Int,
    val startDate: Int,
    val firstPlayer: String,
    val secondPlayer: String,
    val score: String,
    val setScore: String,
    var time: String,
    var lines: List<Line>,
    val sportId: Int,
    val champTitle: String?,
    val countryId: Int,
    val podacha: Int,
    val isLive: Boolean,
    val totalCountLines: Int,
    val statistics: Statistics?,
    val noExpress: NoExpress,
    val willBeLive: Boolean,
    val sourceId: Int,
    val outrightData: OutrightData,
    val championshipSort: Int,
    val periodLength: Int,
    val extendedData: String,
    val channelIds: String
) : Parcelable {

    /**
     * An id of -1 marks a fake event, not a real one.
     */
    val isFake = id == -1

    /**
     * The title joins both players with " - ", e.g. "A - B".
     */
    val title = "$firstPlayer - $secondPlayer"

    /** The event's league is its championship. */
    val leagueId: Int get() = championshipId

    /**
     * Computed once, on first access. Later changes to the mutable time field do not update this
     * cached pair.
     */
    val scoreByPlayers by lazy { parseScoreByPlayers(time, score) }

    /**
     * Cached on first access. It is the current set score plus the sets won, e.g. (["2","1"],
     * ["1","1"]) for "6:4 - 3:6 - 2:1".
     */
    val extendedScores by lazy { parseExtendedScore(setScore, sportId) }

    /**
     * Cached on first access. It holds every set score per player, e.g. (["6","3"], ["4","6"]) for
     * "6:4-3:6".
     */
    val fullExtendedScores by lazy { parseFullExtendedScore(setScore, sportId) }

    /**
     * Blocked status is stored in the state field. Setting false writes 1, not the previous state,
     * so any other earlier state value is lost.
     */
    var isBlocked: Boolean
        get() = state == BLOCKED_STATE
        set(value) {
            state = if (value) BLOCKED_STATE else 1
        }

    /**
     * True when props is one of the outright values in the companion. Those values partly overlap
     * PROPS_VALUES, e.g. 111 counts as both.
     */
    val hasOutright: Boolean
        get() = OUTRIGHTS_VALUES.contains(props)

    /**
     * An event with interrupted time can still be shown while it has at least one line.
     */
    val canShowInterruptedEvent: Boolean
        get() = !isInterrupted(time) || lines.isNotEmpty()

    fun isProps() = Companion.isProps(props)

    fun log() = "eventId = $id, sourceType = ${sourceType.toInt()}, championshipId = $championshipId, sportId = $sportId, isLive = $isLive"

    fun isAlternativeColorType() = EventViewModel.getColorType(sportId) == EventViewModel.ColorType.ALTERNATIVE

    fun isWc2022(): Boolean = AppRepository.getWcChampionshipId().contains(championshipId)

    fun isEuro2024(): Boolean = AppRepository.getChe2024ChampionshipId().contains(championshipId)

    fun isHeadToHead() = sourceId == 2245 && sourceType.toInt() == 0

    fun isLiveSport() = sourceId == 777 && sourceType.toInt() == 5

    fun isChampRPl() = championshipId == 53

    /**
     * True if a video source is registered under this event's id, or if the event matches
     * isLiveSport or isChampRPl even without a source.
     */
    fun isHasVideo(videoSources: SparseArray<VideoSource>): Boolean {
        return videoSources.get(id) != null || isLiveSport() || isChampRPl()
    }

    /**
     * The source lookup is repeated by id. The result is true only when an entry exists and its
     * source equals 11.
     */
    fun isHasBayesVideo(videoSources: SparseArray<VideoSource>): Boolean {
        return videoSources.get(id) != null && videoSources.get(id).source == 11
    }

    fun isHasGridVideo(videoSources: SparseArray<VideoSource>): Boolean {
        return videoSources.get(id) != null && videoSources.get(id).source == 12
    }

    /**
     * Equality is based only on the id and overrides the data-class default. This keeps set and
     * map lookups stable while lines, state and time change.
     */
    override fun equals(other: Any?): Boolean = other is Event && other.id == id

    override fun hashCode(): Int = id

    enum class NoExpress(val value: Int) {
        NO_FILTER(0),
        ALL(1),
        CHAMPIONSHIP(2),
        COUNTRY(3),
        SPORT(4);

        companion object {
            /**
             * Any unknown numeric value falls back to NO_FILTER.
             */
            fun parse(value: Int) = NoExpress.values().firstOrNull { it.value == value } ?: NO_FILTER

            @StringRes
            fun getTexResId(value: NoExpress): Int {
                // NO_FILTER has no text of its own and reaches the else branch, which shows the
                // same text as ALL.
                return when (value) {
                    ALL -> R.string.coupon_make_bet_error_no_express_all
                    CHAMPIONSHIP -> R.string.coupon_make_bet_error_no_express_champ
                    COUNTRY -> R.string.coupon_make_bet_error_no_express_country
                    SPORT -> R.string.coupon_make_bet_error_no_express_sport
                    else -> R.string.coupon_make_bet_error_no_express_all
                }
            }
        }
    }

    /**
     * Live events always count as today. Otherwise the start is compared with the next local
     * midnight, so events whose start has already passed also return true.
     */
    fun isToday(): Boolean {
        if (isLive) return true
        // This builds tomorrow at 00:00:00.000 local time, e.g. 15:30 on day D gives D+1 00:00.
        var endOfDay = LocalDateTime.now().plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
        return DateTimeController.parseLocal(startDate) < endOfDay
    }

    override fun describeContents(): Int = 0

    /**
     * The order of writes must match the reads in CREATOR exactly, because a Parcel stores no
     * field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(radarId)
        writeInt(state)
        writeByte(sourceType)
        writeInt(props)
        writeInt(championshipId)
        writeInt(categoryId)
        writeInt(startDate)
        writeString(firstPlayer)
        writeString(secondPlayer)
        writeString(score)
        writeString(setScore)
        writeString(time)
        // The list size is written first so the reader knows how many parcelables to read back.
        writeInt(lines.size)
        lines.forEach { writeParcelable(it, flags) }
        writeInt(sportId)
        writeString(champTitle)
        writeInt(countryId)
        writeInt(podacha)
        writeInt(if (isLive) 1 else 0)
        writeInt(totalCountLines)
        // A 0/1 flag comes before the nullable statistics, so the reader can tell null from a
        // written object.
        if (statistics == null) writeInt(0)
        else {
            writeInt(1)
            statistics.writeToParcel(this, flags)
        }
        // The enum is stored by name. On reading, valueOf throws if the name does not match a
        // constant.
        writeString(noExpress.name)
        writeInt(if (willBeLive) 1 else 0)
        writeInt(sourceId)
        outrightData.writeToParcel(this, flags)
        writeInt(championshipSort)
        writeInt(periodLength)
        writeString(extendedData)
        writeString(channelIds)
    }

    companion object {

        const val BLOCKED_STATE = 2
        private const val DEFAULT_SCORE = "0"

        fun isProps(propsValue: Int) = PROPS_VALUES.contains(propsValue)

        /**
         * The Android Parcelable convention requires this static CREATOR field. It rebuilds an
         * Event by reading the values in write order.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Event = parcel.run {
                Event(
                    id = readInt(),
                    radarId = readInt(),
                    state = readInt(),
                    sourceType = readByte(),
                    props = readInt(),
                    championshipId = readInt(),
                    categoryId = readInt(),
                    startDate = readInt(),
                    firstPlayer = readString()!!,
                    secondPlayer = readString()!!,
                    score = readString()!!,
                    setScore = readString()!!,
                    time = readString()!!,
                    lines = arrayListOf<Parcelable?>().apply {
                        // The element count comes from writeToParcel. Elements are read with the
                        // Event class loader and cast to List<Line> without checks.
                        val size = readInt()
                        repeat(size) { i -> add(i, readParcelable(Event::class.java.classLoader)) }
                    } as List<Line>,
                    sportId = readInt(),
                    champTitle = readString(),
                    countryId = readInt(),
                    podacha = readInt(),
                    isLive = readInt() != 0,
                    totalCountLines = readInt(),
                    statistics = if (readInt() == 0) null else Statistics.CREATOR.createFromParcel(this),
                    noExpress = NoExpress.valueOf(readString()!!),
                    willBeLive = readInt() != 0,
                    sourceId = readInt(),
                    outrightData = OutrightData.CREATOR.createFromParcel(this),
                    championshipSort = readInt(),
                    periodLength = readInt(),
                    extendedData = readString()!!,
                    channelIds = readString()!!
                )
            }

            // The array starts with only null entries, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }

        /**
         * Only sports in this set produce extended scores. All others get empty lists from both
         * extended parsers.
         */
        private val EXTENDED_SCORES_SPORTS = setOf(3, 109, 111, 189, 4, 31, 23, 22, 20, 34, 5, 19, 16, 2, 37, 205)
        val OUTRIGHTS_VALUES = setOf(111, 112, 113, 114, 118, 120, 122)
        private val PROPS_VALUES = setOf(
            10,
            11,
            111,
            112,
            119,
            120,
            121,
            122
        )

        /**
         * Returns score (goals) for two player.
         */
        fun parseScoreByPlayers(time: String, score: String): Pair<String, String> {
            // A score that does not split into exactly two parts, such as "" or "1:2:3", yields
            // ("0","0").
            val players = score.split(":")
            return if (players.size == 2) {
                val isNotBlank = players[0].isNotBlank() && players[1].isNotBlank()
                // A blank side counts only when the time is interrupted. For example, ":1" gives
                // ("-","-") then, and ("", "1") otherwise.
                if (isInterrupted(time) && !isNotBlank)
                    Pair("-", "-")
                else Pair(players[0], players[1])
            } else Pair(Event.DEFAULT_SCORE, Event.DEFAULT_SCORE)
        }

        /**
         * Returns current set score and won sets count for two player.
         */
        fun parseExtendedScore(extendedScore: String, sportId: Int): Pair<List<String>, List<String>> {
            if (extendedScore.isEmpty() || !EXTENDED_SCORES_SPORTS.contains(sportId)) {
                return Pair(emptyList(), emptyList())
            }

            val scoreFirstPlayer = mutableListOf<String>()
            val scoreSecondPlayer = mutableListOf<String>()

            // Blank pieces are dropped, so an input like " - " leaves no sets and returns two "0"
            // entries for each player.
            val sets = extendedScore.split("-").map { it.trim() }.filter { it.isNotBlank() }
            if (sets.isEmpty()) {
                scoreFirstPlayer.add(DEFAULT_SCORE)
                scoreFirstPlayer.add(DEFAULT_SCORE)
                scoreSecondPlayer.add(DEFAULT_SCORE)
                scoreSecondPlayer.add(DEFAULT_SCORE)
                return Pair(scoreFirstPlayer, scoreSecondPlayer)
            }

            // The last set is the one in progress, and its raw halves are shown as they are.
            val lastSetScores = sets.last().split(":")
            scoreFirstPlayer.add(lastSetScores[0])
            scoreSecondPlayer.add(lastSetScores[1])

            var firstPlayerSetCount = 0
            var secondPlayerSetCount = 0
            // Only completed sets, meaning all but the last, are counted. Non-numeric points
            // become 0 and tied sets count for nobody. For example, 6:4 and 3:6 give one set each.
            sets.forEachIndexed { index, setScore ->
                if (index < sets.size - 1) {
                    val points = setScore.split(":").map { it.trim().toIntOrNull() ?: 0 }
                    if (points.size == 2) {
                        if (points[0] > points[1]) firstPlayerSetCount++
                        else if (points[1] > points[0]) secondPlayerSetCount++
                    }
                }
            }
            scoreFirstPlayer.add(firstPlayerSetCount.toString())
            scoreSecondPlayer.add(secondPlayerSetCount.toString())

            return Pair(scoreFirstPlayer, scoreSecondPlayer)
        }

        /**
         * Returns inner sets scores for two player.
         */
        fun parseFullExtendedScore(extendedScore: String, sportId: Int): Pair<List<String>, List<String>> {
            if (extendedScore.isEmpty() || !EXTENDED_SCORES_SPORTS.contains(sportId)) {
                return Pair(emptyList(), emptyList())
            }

            val scoreFirstPlayer = mutableListOf<String>()
            val scoreSecondPlayer = mutableListOf<String>()

            // Blank pieces are kept here, unlike in parseExtendedScore. A piece without ":" adds
            // nothing, so both lists stay the same length.
            val sets = extendedScore.split("-").map { it.trim() }
            if (sets.isEmpty()) {
                scoreFirstPlayer.add(DEFAULT_SCORE)
                scoreSecondPlayer.add(DEFAULT_SCORE)
                return Pair(scoreFirstPlayer, scoreSecondPlayer)
            }

            sets.forEach {
                val points = it.split(":").map { it.trim() }
                // Any parts past the second, as in "1:2:3", are ignored.
                if (points.size >= 2) {
                    scoreFirstPlayer.add(points[0])
                    scoreSecondPlayer.add(points[1])
                }
            }

            return Pair(scoreFirstPlayer, scoreSecondPlayer)
        }

        fun parseChannelIds(channelIds: String): String = ""
    }
}
