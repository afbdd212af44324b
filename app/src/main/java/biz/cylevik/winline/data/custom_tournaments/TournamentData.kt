/*
 * Gson model of one tournament keyed by upper-case server field names, with nested display flags
 * under JSCUST. Enum kinds and dates are not stored but recomputed from the raw fields on every
 * read, so parsing cost and results follow the current raw values. Availability checks combine
 * these fields with the user's registration list, and the Euro tour checks compare ids against
 * optional settings.
 */
package biz.cylevik.winline.data.custom_tournaments

import biz.cylevik.winline.data.network.responses.app.settings.Che2024Settings
import biz.cylevik.winline.presentation.utils.DateTimeController

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

class TournamentData (
    @SerializedName("ID_TOUR")
    val id: Int?,
    @SerializedName("ACTIVE")
    val active: Int?,
    @SerializedName("TIP_TOUR")
    val typeInt: Int?,
    @SerializedName("BFUND")
    val prizeFund: Int?,
    @SerializedName("MCOUNT")
    val winnersCount: Int?,
    @SerializedName("RCOUNT")
    private var participants: Int?,
    @SerializedName("NAME_TOUR")
    val name: String?,
    @SerializedName("DREGISTR")
    private val registrationDateStr: String?,
    @SerializedName("DSTART")
    private val startDateStr: String?,
    @SerializedName("DEND")
    private val endDateStr: String?,
    @SerializedName("JSCUST")
    val additionalData: AdditionalData,
    @SerializedName("FDEP")
    val prizeType: Int?
) {

    /**
     * Recomputed on each access from the raw code.
     */
    val type: TournamentType
        get() = TournamentType.parse(typeInt)

    val prize: PrizeType
        get() = PrizeType.parse(prizeType)

    /**
     * Parsed afresh through DateTimeController on every read; a missing string gives null rather
     * than a parse attempt.
     */
    val registrationDate: LocalDateTime?
        get() = if (registrationDateStr == null) {
            null
        } else {
            DateTimeController.getCurrentLocalDateTime(registrationDateStr)
        }

    val startDate: LocalDateTime?
        get() = if (startDateStr == null) {
            null
        } else {
            DateTimeController.getCurrentLocalDateTime(startDateStr)
        }

    val endDate: LocalDateTime?
        get() = if (endDateStr == null) {
            null
        } else {
            DateTimeController.getCurrentLocalDateTime(endDateStr)
        }

    val isActive: Boolean
        get() = active == 1

    val participantCount: Int
        get() = participants ?: 0

    /**
     * Only the local count changes; a null count counts as 0, so the first call sets it to 1.
     */
    fun updateParticipantCount() {
        val participantCount = participants ?: 0
        participants = participantCount + 1
    }

    fun isComplete(): Boolean {
        // A missing end date makes the early return report the tournament as complete; isAfter is
        // strict, so the exact end instant is not yet complete.
        return LocalDateTime.now().isAfter(endDate ?: return true)
    }

    fun isInGame(): Boolean {
        // A tournament with no start date is not in game.
        return LocalDateTime.now().isAfter(startDate ?: return false)
    }

    /**
     * A tournament with a null id never matches, since the id check fails before any entry is
     * compared.
     */
    fun isUserRegistered(userTournamentsInfo: UserTournamentsInfo): Boolean {
        return userTournamentsInfo.registrations.any {
                    id != null && it.tournamentId == id && it.isRegistered
                }
    }

    /**
     * Invited means the user has an entry for this id that is not registered, and it only counts
     * for invitation-only tournaments.
     */
    private fun isUserInvited(userTournamentsInfo: UserTournamentsInfo): Boolean {
        return userTournamentsInfo.registrations.any {
            (id != null && it.tournamentId == id && !it.isRegistered) &&
                    type == TournamentType.AVAILABLE_TO_INVITATION
        }
    }

    /**
     * Checks run from most to least specific: registration, invitation, open to all, then the date
     * rule.
     */
    fun isAvailable(userTournamentsInfo: UserTournamentsInfo): Boolean {
        if (isUserRegistered(userTournamentsInfo)) return true
        if (isUserInvited(userTournamentsInfo)) return true
        if (type == TournamentType.AVAILABLE_TO_ALL) return true
        if (type == TournamentType.AVAILABLE_TO_DATE) {
            if (registrationDate == null) return false
            // The date rule passes when the tournament's registration date is on or before the
            // user's, so equal dates are available.
            if (registrationDate!! <= userTournamentsInfo.registrationDate
            ) return true
        }

        return false
    }

    fun isEuroTour(che2024Settings: Che2024Settings?): Boolean {
        // True when the id equals either the regular or the VIP Euro tour id from the settings.
        return id == che2024Settings?.euroTour || id == che2024Settings?.euroTourVIP
    }

    fun isRegularEuroTour(che2024Settings: Che2024Settings?): Boolean {
        return id == che2024Settings?.euroTour
    }

    fun isVIPEuroTour(che2024Settings: Che2024Settings?): Boolean {
        return id == che2024Settings?.euroTourVIP
    }

    /**
     * Does not look at this tournament's id: it checks whether the user has a registered entry for
     * the VIP tour id from the settings.
     */
    fun isUserRegisteredInVIPEuroTour(
        che2024Settings: Che2024Settings?,
        userTournamentsInfo: UserTournamentsInfo?
    ): Boolean {
        if (che2024Settings == null || userTournamentsInfo == null) return false

        // Only the first entry for the VIP id is consulted; no entry, or an unregistered one,
        // gives false.
        return userTournamentsInfo.registrations.firstOrNull {
            it.tournamentId == che2024Settings.euroTourVIP
        }?.isRegistered ?: false
    }

    /**
     * Display data read from the JSCUST object; every field is optional.
     */
    class AdditionalData (
        @SerializedName("list_image")
        val url: String?,
        @SerializedName("top_sort")
        val sort: Int?,
        @SerializedName("is_popup_anons")
        val isPopupAnnounced: Boolean?,
        @SerializedName("is_popup_start")
        val isPopupStart: Boolean?,
        @SerializedName("is_popup_finish")
        val isPopupFinish: Boolean?
    )

}
