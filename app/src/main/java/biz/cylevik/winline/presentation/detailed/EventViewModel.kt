/*
 * Holds one sports event's display data as an immutable Parcelable record, and derives
 * presentation choices from its numeric sportId: layout type, color scheme, how many period
 * columns to show, whether to show extra period info, and a current-game label for tennis. The
 * sport classification lives in fixed id tables in the companion object, and the instance
 * properties delegate to it, so the same answers are available without an instance. writeToParcel
 * writes fields in a fixed order and CREATOR reads them back in exactly that order. The nullable
 * statistics and ufcData are each preceded by a 0/1 marker int, and facts by its count.
 */
package biz.cylevik.winline.presentation.detailed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.network.responses.ufc.UfcEventsResponse
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Statistics
import biz.cylevik.winline.presentation.utils.Consts
import java.time.LocalDateTime

/**
 * As a data class, equals, hashCode and copy cover every constructor parameter, including the
 * mutable tourTitles, so changing it changes equality.
 */
data class EventViewModel(
    val id: Int,
    val isBlocked: Boolean,
    val sportId: Int,
    val radarId: Int,
    val firstTeam: String,
    val secondTeam: String,
    val date: LocalDateTime,
    val time: String,
    val score: Pair<String, String>,
    val rawScore: String,
    val extendedScores: Pair<List<String>, List<String>>,
    val podacha: Int,
    val statistics: Statistics?,
    val isLive: Boolean,
    val noExpress: Event.NoExpress,
    val setScore: String,
    val championshipId: Int,
    var tourTitles: String,
    val periodLength: Int,
    val sourceType: Int,
    val countryId: Int,
    val sourceId: Int,
    val hasVideo: Boolean,
    val ufcData: UfcEventsResponse?,
    val extendedData: String,

    val channelsTitle: String,
    val commentators: String,
    val facts: List<FactResponse>,

    val countryFlags: Pair<Int, Int>,
    // Set when the event has left the feed while the screen is open.
    val showError: Boolean = false
) : Parcelable {

    /**
     * Only sportId 5 with a computable game number gets the formatted prefix followed by a space
     * and time; otherwise time is returned unchanged. For example, last set games "3" and "2" give
     * game 6.
     */
    fun getTennisGameAndSetIfNeed(context: Context): String {
        return if (numberCurGame != null && sportId == 5) {
            context.getString(R.string.events_detailed_tennis_cur_game, numberCurGame) + " $time"
        } else {
            time
        }
    }

    fun isFootballFirstTime(): Boolean {
        return (sportId == 1 || sportId == 195) &&
                time.contains("1\u0422")
    }

    /**
     * Adds the last entry of each side's extended score list plus one. ["6","3"] against ["4","5"]
     * gives 3+5+1=9. The result is null if either list is empty or its last entry is not an
     * integer.
     */
    val numberCurGame: Int?
        get() {
            val firstGames = extendedScores.first.lastOrNull()?.toIntOrNull()
            val secondGames = extendedScores.second.lastOrNull()?.toIntOrNull()

            return if (firstGames != null && secondGames != null) firstGames + secondGames + 1 else null
        }

    /**
     * Recomputed on every access from the companion table.
     */
    val colorType: ColorType
        get() = getColorType(sportId)

    val type: Type
        get() = getType(sportId)

    /**
     * Built once on first access; since both team fields are val, the cached text cannot go stale.
     */
    val title: String by lazy {
        "$firstTeam - $secondTeam"
    }

    /**
     * Uses the same rule as the companion function, so list and detail screens agree.
     */
    val visiblePeriodsCount: Int
        get() = visiblePeriodsCount(sportId, periodLength)

    /**
     * Splits pair names on "/" and trims each part, so "A / B" gives ["A","B"]. A name without "/"
     * gives a one-element list.
     */
    val team1Players: List<String> by lazy {
        firstTeam.split("/").map { it.trim() }
    }

    val team2Players: List<String> by lazy {
        secondTeam.split("/").map { it.trim() }
    }

    /**
     * True when championshipId is among the ids AppRepository reports.
     */
    fun isWc2022(): Boolean {
        return AppRepository.getWcChampionshipId().contains(championshipId)
    }

    fun isEuro2024(): Boolean {
        return AppRepository.getChe2024ChampionshipId().contains(championshipId)
    }

    /**
     * SparseArray returns null for a missing key, so the first test checks whether a source is
     * registered under this event id. The remaining tests accept one source id/type pair or
     * championship 53 regardless of the map.
     */
    fun isHasVideo(videoSources: SparseArray<VideoSource>): Boolean {
        return videoSources[id] != null || (sourceId == 777 && sourceType == 5) || championshipId == 53
    }

    /**
     * All three conditions must hold: source type 5, sport 205, and a country accepted by
     * Consts.CountryIds.
     */
    fun isCyberPanda(): Boolean {
        return sourceType == 5 && sportId == 205 &&
                Consts.CountryIds.isCyberSportForOddinOrPanda(countryId)
    }

    /**
     * False for sports 10 and 117, for the cybersport list, and for any sport whose color type is
     * ALTERNATIVE. Sport 1 gives true; an id absent from getColorType gives false.
     */
    fun haveBackgroundLogo(): Boolean {
        return !(listOf(10, 117) + Consts.SportsIds.CYBERSPORT_LIST).contains(
            sportId
        ) && !isAlternativeColorType()
    }

    fun isAlternativeColorType(): Boolean {
        return colorType == ColorType.ALTERNATIVE
    }

    /**
     * Layout families returned by getType; coarser than ColorType, which separates table tennis,
     * volleyball and the cybersport variants.
     */
    enum class Type {
        FOOTBALL, BASKETBALL, FIGHT, HOCKEY, CYBER_SPORT, TENNIS, ALTERNATIVE
    }

    enum class ColorType {
        FOOTBALL, BASKETBALL, HOCKEY, TENNIS, PINGPONG, VOLLEYBALL,
        CYBERSPORT, FIGTH, ALTERNATIVE, UNKNOWN_CYBERSPORT
    }

    /**
     * Only live events qualify. Football (1) needs a nonzero period length other than 45, so 40
     * gives true while 45 or 0 give false. Sport 19 qualifies with any nonzero length.
     */
    fun isNeedShowAdditionalInfo(): Boolean {
        if (!isLive) {
            return false
        }
        if (sportId == 1 && periodLength != 0 && periodLength != 45) {
            return true
        }
        if (sportId == 19 && periodLength != 0) {
            return true
        }
        return false
    }

    /**
     * Covers the same two sports that isNeedShowAdditionalInfo can return true for, inserting
     * periodLength as text; any other sport yields an empty string.
     */
    fun getTextForAdditionalInfo(context: Context): String {
        return when (sportId) {
            1 -> {
                context.getString(R.string.additional_info_title_football, "$periodLength")
            }
            19 -> {
                context.getString(R.string.additional_info_title_snooker, "$periodLength")
            }
            else -> ""
        }
    }

    /**
     * Returns a resolved color int, not a resource id.
     */
    fun getColorForAdditionInfo(context: Context): Int {
        return if (sportId in listOf(
                1,
                2,
                4,
                5,
                20,
                23,
                10,
                117
            ) + Consts.SportsIds.CYBERSPORT_LIST
        ) ContextCompat.getColor(
            context, R.color.white_80
        ) else ContextCompat.getColor(context, R.color.white_80)
    }

    /**
     * Two colors plus a status bar color; accentBlack is false unless passed.
     */
    class ColorData(
        val color1: Int,
        val color2: Int,
        val statusBarColor: Int,
        val accentBlack: Boolean = false
    )

    companion object {
        /** Period columns shown for a sport. */
        fun visiblePeriodsCount(sportId: Int, periodLength: Int): Int {
            // Listed sports get 5 columns and all others get 3. Sport 5 gives 5 and sport 1 gives
            // 3. Sport 205 is not listed, so with periodLength 0 it gets 3, while periodLength 7
            // gives 7.
            val periodsCount = if (sportId in listOf(5, 20, 23, 194, 196) ||
                sportId in listOf(3, 118, 109, 111, 138, 189) ||
                sportId in listOf(
                    121,
                    119,
                    112,
                    113,
                    140,
                    171,
                    162,
                    160,
                    156,
                    153,
                    170,
                    178,
                    108,
                    61,
                    19,
                    54
                )
            ) VISIBLE_PERIODS_COUNT_5 else VISIBLE_PERIODS_COUNT_3
            // for unknown cybersport a known period length replaces the default count
            return if (sportId == 205 && periodLength != 0) {
                periodLength
            } else {
                periodsCount
            }
        }

        private const val VISIBLE_PERIODS_COUNT_3 = 3
        private const val VISIBLE_PERIODS_COUNT_5 = 5

        /**
         * The first matching branch wins, and unlisted ids fall to ALTERNATIVE. Some ids differ
         * from their color type: 6 is FOOTBALL here, and 205 is TENNIS even though getColorType
         * gives UNKNOWN_CYBERSPORT.
         */
        fun getType(sportId: Int): Type {
            return when (sportId) {
                1 -> Type.FOOTBALL
                195 -> Type.FOOTBALL
                12 -> Type.FOOTBALL
                15 -> Type.FOOTBALL
                28 -> Type.FOOTBALL
                29 -> Type.FOOTBALL
                32 -> Type.FOOTBALL
                157 -> Type.FOOTBALL
                3, 5 -> Type.TENNIS
                20 -> Type.TENNIS
                23 -> Type.TENNIS
                31 -> Type.TENNIS
                34 -> Type.TENNIS
                19 -> Type.TENNIS
                194 -> Type.TENNIS
                196 -> Type.TENNIS
                2 -> Type.BASKETBALL
                193 -> Type.BASKETBALL
                13 -> Type.BASKETBALL
                16 -> Type.BASKETBALL
                21 -> Type.BASKETBALL
                22 -> Type.BASKETBALL
                26 -> Type.BASKETBALL
                39 -> Type.BASKETBALL
                155 -> Type.BASKETBALL
                4 -> Type.HOCKEY
                24 -> Type.HOCKEY
                7 -> Type.HOCKEY
                6 -> Type.FOOTBALL
                9 -> Type.FIGHT
                10 -> Type.FIGHT
                11 -> Type.FIGHT
                14 -> Type.FIGHT
                17 -> Type.FIGHT
                192 -> Type.HOCKEY
                25 -> Type.FIGHT
                30 -> Type.FIGHT
                33 -> Type.FIGHT
                191 -> Type.CYBER_SPORT
                117 -> Type.FIGHT
                43, 44, 45, 46, 47, 48, 49, 50, 51 -> Type.FIGHT
                81 -> Type.FIGHT
                102, 103, 104, 105 -> Type.FIGHT
                37, 54, 108, 109, 119, 178, 113, 160, 162, 156, 121, 171, 140, 153, 170, 61 -> Type.TENNIS
                36, 55 -> Type.FIGHT
                60 -> Type.FOOTBALL
                205, 189, 190, 138, 118, 111, 112 -> Type.TENNIS
                else -> Type.ALTERNATIVE
            }
        }

        /**
         * Branch order matters: 205 is tested before CYBERSPORT_LIST, so it stays
         * UNKNOWN_CYBERSPORT even if the list contains it.
         */
        fun getColorType(sportId: Int): ColorType {
            return when {
                sportId in listOf(
                    1,
                    195
                ) -> ColorType.FOOTBALL
                sportId in listOf(
                    2,
                    193
                ) -> ColorType.BASKETBALL
                sportId in listOf(
                    4,
                    192
                ) -> ColorType.HOCKEY
                sportId in listOf(
                    5,
                    194
                ) -> ColorType.TENNIS
                sportId == 20 -> ColorType.PINGPONG
                sportId == 23 -> ColorType.VOLLEYBALL
                sportId == 205 -> ColorType.UNKNOWN_CYBERSPORT
                sportId in Consts.SportsIds.CYBERSPORT_LIST -> ColorType.CYBERSPORT
                sportId in listOf(10, 117) -> ColorType.FIGTH
                else -> ColorType.ALTERNATIVE
            }
        }

        /**
         * Static form of the instance check, for callers that hold only a sport id.
         */
        fun isAlternativeColorType(sportId: Int) = getColorType(sportId) == ColorType.ALTERNATIVE

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventViewModel> {
            // Each read must match the write at the same position in writeToParcel. Booleans are
            // any nonzero int, and the Serializable reads are unchecked casts back to the written
            // types.
            override fun createFromParcel(parcel: Parcel): EventViewModel {
                return EventViewModel(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readString()!!,
                    parcel.readSerializable() as Pair<String, String>,
                    parcel.readString()!!,
                    parcel.readSerializable() as Pair<List<String>, List<String>>,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Statistics.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    Event.NoExpress.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readParcelable<UfcEventsResponse>(UfcEventsResponse::class.java.classLoader) else null,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    run {
                        // Reads the count written before the facts, then that many entries through
                        // FactResponse.CREATOR. A count of 0 gives an empty list.
                        val factsCount = parcel.readInt()
                        val facts = mutableListOf<FactResponse>()
                        repeat(factsCount) {
                            facts.add(FactResponse.CREATOR.createFromParcel(parcel))
                        }
                        facts
                    },
                    parcel.readSerializable() as Pair<Int, Int>,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EventViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here defines the wire format read by CREATOR; adding a field means writing and
     * reading it at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeInt(sportId)
        dest.writeInt(radarId)
        dest.writeString(firstTeam)
        dest.writeString(secondTeam)
        // LocalDateTime and Kotlin Pair are Serializable, so they go through Java serialization
        // rather than typed parcel calls.
        dest.writeSerializable(date)
        dest.writeString(time)
        dest.writeSerializable(score)
        dest.writeString(rawScore)
        dest.writeSerializable(extendedScores)
        dest.writeInt(podacha)
        // The marker int tells the reader whether to call Statistics.CREATOR. The body is written
        // inline without a class name, so it must be read with that creator.
        statistics.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isLive) 1 else 0)
        // Stored by constant name and restored with valueOf, so renaming a NoExpress constant
        // makes older parcels fail to read.
        dest.writeString(noExpress.name)
        dest.writeString(setScore)
        dest.writeInt(championshipId)
        dest.writeString(tourTitles)
        dest.writeInt(periodLength)
        dest.writeInt(sourceType)
        dest.writeInt(countryId)
        dest.writeInt(sourceId)
        dest.writeInt(if (hasVideo) 1 else 0)
        ufcData.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // writeParcelable records the class name, matched by readParcelable with
                // UfcEventsResponse's class loader.
                dest.writeParcelable(it, flags)
            }
        }
        dest.writeString(extendedData)
        dest.writeString(channelsTitle)
        dest.writeString(commentators)
        // Count first, then each fact's own fields, mirroring the loop in CREATOR.
        dest.writeInt(facts.size)
        facts.forEach { it.writeToParcel(dest, flags) }
        dest.writeSerializable(countryFlags)
        // Written last, so CREATOR reads it last as well.
        dest.writeInt(if (showError) 1 else 0)
    }
}
