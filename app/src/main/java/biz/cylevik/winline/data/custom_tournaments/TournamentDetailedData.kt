/*
 * Holds one tournament's detail record as Gson maps it from upper-case JSON keys, keeping server
 * values raw and converting them in getters. Type, prize type, bonus type and the three dates are
 * computed on each access, the dates by passing the stored strings to DateTimeController, so
 * nothing is cached. Nested classes carry the prize places, the bet filters and the JSCUST block
 * with its rule texts. The participant count is the only mutable field and is bumped locally,
 * while isComplete and isInGame read the device clock at every call.
 */
package biz.cylevik.winline.data.custom_tournaments

import android.util.Base64
import biz.cylevik.winline.data.network.responses.app.settings.Che2024Settings
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

class TournamentDetailedData(
    @SerializedName("VERSION") val version: Int?,
    @SerializedName("ID_TOUR") val id: Int?,
    @SerializedName("ALL_SUM") val allSumDrop: Long?,
    @SerializedName("ACTIVE") val active: Int?,
    @SerializedName("TIP_TOUR") val typeInt: Int?,
    @SerializedName("BFUND") val prizeFund: Int?,
    @SerializedName("MCOUNT") val winnersCount: Int?,
    @SerializedName("RCOUNT") var participants: Int?,
    @SerializedName("NAME_TOUR") val name: String?,
    @SerializedName("DREGISTR") val registrationDateStr: String?,
    @SerializedName("DSTART") val startDateStr: String?,
    @SerializedName("DEND") val endDateStr: String?,
    @SerializedName("FILTERS") val filters: Filters?,
    @SerializedName("MESTA") val places: List<Place>?,
    @SerializedName("JSCUST") val additionalData: AdditionalData?,
    @SerializedName("LOADTIME") val loadTime: String?,
    @SerializedName("FDEP") val bonusFund: Int?,
) {
    /**
     * A null or unmatched TIP_TOUR value falls back to AVAILABLE_TO_ALL, so 2 gives
     * AVAILABLE_TO_INVITATION while 7 gives AVAILABLE_TO_ALL.
     */
    val type
        get() = TournamentType.parse(typeInt)

    val prizeType
        get() = PrizeType.parse(bonusFund)

    /**
     * A null date string yields a null date without calling the parser, and the start and end
     * getters work the same way.
     */
    val registrationDate: LocalDateTime?
        get() = registrationDateStr?.let { DateTimeController.getCurrentLocalDateTime(it) }

    val startDate: LocalDateTime?
        get() = startDateStr?.let { DateTimeController.getCurrentLocalDateTime(it) }

    val endDate: LocalDateTime?
        get() = endDateStr?.let { DateTimeController.getCurrentLocalDateTime(it) }

    class AdditionalData(
        @SerializedName("list_image") val url: String?,
        @SerializedName("top_sort") val sort: Int?,
        @SerializedName("free_text") val rules: RulesText?,
        @SerializedName("stories_key") val storiesKey: String?,
        @SerializedName("stories_show") val storiesShow: Int?,
        @SerializedName("match_view") val matchView: Int?
    )

    class RulesText(
        @SerializedName("events") val events: String?,
        @SerializedName("markets") val markets: String?,
        @SerializedName("bettype") val betType: String?,
        @SerializedName("matchstate") val matchState: String?,
        @SerializedName("betresult") val betResult: String?,
        @SerializedName("summa") val sum: String?,
        @SerializedName("koef") val koef: String?,
        @SerializedName("global_rules") val globalRules: String?
    )

    /**
     * True when this id equals either the regular or the VIP euro tour id in the given settings.
     */
    fun isEuroTour(che2024Settings: Che2024Settings?) =
        this.id == che2024Settings?.euroTour || this.id == che2024Settings?.euroTourVIP

    /**
     * One row of the prize table as sent in MESTA, with single-letter JSON keys.
     */
    class Place(
        @SerializedName("M") val placeRange: String?,
        @SerializedName("TB") val bonusTypeInt: Int?,
        @SerializedName("B") val bonusSum: Int?,
        @SerializedName("C") val usersToThisPlace: Int?,
        @SerializedName("F") val dropFrom: Long?,
        @SerializedName("L") val dropTo: Long?,
        @SerializedName("A") val avatar: Int?,
        @SerializedName("P") val nickName: String?,
    ) {
        // Nick name comes Base64-encoded; empty string when absent or undecodable
        val nickNameUtf get() = nickName?.run {
            try {
                Base64.decode(nickName, Base64.DEFAULT).toString(Charsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
        val bonusType
            get() = TournamentBonusType.parse(bonusTypeInt)
    }

    class Filters(
        @SerializedName("NOL") val typeEvent: Int?,
        @SerializedName("OES") val typeBet: Int?,
        @SerializedName("RES") val result: Int?,
        @SerializedName("ST_MIN") val minBetSum: Int?,
        @SerializedName("ST_MAX") val maxBetSum: Int?,
        @SerializedName("K_MIN") val minKoef: Double?,
        @SerializedName("K_MAX") val maxKoef: Double?,
        @SerializedName("SPORT") val sports: List<Int>?,
        @SerializedName("COUNTRY") val countries: List<Int>?,
        @SerializedName("CHAMP") val champs: List<Int>?,
        @SerializedName("EVENT") val events: List<Int>?
    )

    /**
     * A missing RCOUNT reads as zero.
     */
    val participantCount get() = participants ?: 0

    /**
     * Changes only this object's field, so a null count becomes 1 and 41 becomes 42.
     */
    fun updateParticipantCount() {
        participants = (participants ?: 0).inc()
    }

    /**
     * A missing end date counts as complete. Otherwise the check is strict, so at the exact end
     * moment the tournament is not yet complete.
     */
    val isComplete get() = LocalDateTime.now().let { now -> endDate.let { end -> end == null || now.isAfter(end) } }

    /**
     * When startDate is null this returns false.
     */
    val isInGame get() = startDate?.let { start -> LocalDateTime.now().isAfter(start) } ?: false
}
