/*
 * Holds a user's account data and derives flags from it: free-bet eligibility from the scoring
 * code, the national-team choice and change rights, and VIP bonus indicators. Most derived
 * properties read only constructor fields. nationalTeamChangeAvailable also asks AppRepository for
 * the allowed change count, so its result can differ between calls on the same instance. scoring,
 * bonus24StartedAt and freebetForVerification are mutable, so the getters built on them reflect
 * later assignments.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.ui_settings.Cohort
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.domain.auth.verify.VideoVerificationStatus
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.presentation.utils.removeEsc

data class Profile(
    val digitsLogin: String,
    val lastName: String,
    val surname: String,
    val firstName: String,
    val email: String,
    val currencyId: Byte,
    var bonus24StartedAt: Int,
    val minBetValue: Int,
    val maxBetValue: Double,
    val session: String,
    val cashbackData: CashbackData,
    val videoVerificationStatus: VideoVerificationStatus,
    val isFreebetRevoked: Boolean,
    val token: String,
    var scoring: Byte,
    val favoriteTeamId: Int,
    val favoriteTeam: String,
    val favouriteTeamSportId: Int,
    val isPartner: Boolean,
    val dateSelection: Int,
    val favoriteNationalTeamId: Long,
    val favoriteNationalTeamInGame: Byte,
    val numberOfFavoriteNationalTeamChanges: Int,
    val favoriteNationalTeamNames: List<String>,
    val favoriteNationalTeamSportIds: List<Int>,
    val captchaSession: String,
    val captchaClient: String,
    var freebetForVerification: Int,
    val vipLevel: Int,
    val vipDailyBonusData: Int,
    val vipLevelsBonusCount: Int,
    val registrationType: RegistrationType,
    val cohort: Cohort
) {

    companion object {

        /**
         * These codes are compared against scoring only after conversion with toByte.
         */
        const val HAS_FREE_BET_STATUS = 1

        const val GET_FREE_BET_AFTER_IDENTIFICATION_STATUS = 2

        const val HAS_FREE_BET_FOR_REACTIVATION = 4

        const val HAS_FREE_BET_FOR_REACTIVATION_AFTER_IDENTIFY = 5

        const val GOT_FREE_BET_FOR_REACTIVATION = 6
    }

    /**
     * True only when scoring equals 2.
     */
    val getFreeBetAfterIdentificationStatus: Boolean
        get() = scoring == GET_FREE_BET_AFTER_IDENTIFICATION_STATUS.toByte()

    val maxBettingValue: Double
        get() = maxBetValue

    // Возвращает последнею сборную
    val nationalTeam: String?
        get() = favoriteNationalTeamNames.lastOrNull()?.removeEsc()

    /**
     * Null when no sport id is stored, matching nationalTeam.
     */
    val nationalTeamSportId: Int?
        get() = favoriteNationalTeamSportIds.lastOrNull()

    /**
     * Уже выбрал сборную. Используем это значение вместе с [nationalTeamChangeAvailable] что бы
     * понимать, что доступно - сменить или выбрать сборную
     */
    val nationalTeamIsChoose: Boolean
        get() = favoriteNationalTeamId != 0L

    /**
     * Проверка "в игре" или нет сборная
     */
    val nationalTeamInGame: Boolean
        get() = favoriteNationalTeamInGame == 1.toByte()

    /**
     * Возможно ли сменить сборную
     */
    val nationalTeamChangeAvailable: Boolean
        get() {
            // For example, with a count of 2, one change made gives true and two changes give
            // false. Any count outside 1..3 disables changing.
            return when (AppRepository.getChe2024ChangeTeamCount()) {
                1 -> numberOfFavoriteNationalTeamChanges == 0
                2 -> numberOfFavoriteNationalTeamChanges < 2
                3 -> true
                else -> false
            }
        }

    /**
     * Parsed again on every access, including each time hasVipDailyBonus or
     * hasProfileVipBonusIndication is read.
     */
    val vipDailyBonusType: VipBonusType
        get() = VipBonusType.parse(this.vipDailyBonusData)

    val hasVipDailyBonus: Boolean
        get() = vipDailyBonusType != VipBonusType.NO_BONUS

    val hasVipLevelBonus: Boolean
        get() = vipLevelsBonusCount > 0

    val hasProfileVipBonusIndication: Boolean
        get() = hasVipDailyBonus || hasVipLevelBonus

    /**
     * Only 255 marks a non-VIP client, so any other level, including 0, counts as VIP.
     */
    fun isVipClient() = this.vipLevel != 255

    val hasFeeBetStatus: Boolean
        get() = scoring == HAS_FREE_BET_STATUS.toByte()

    /**
     * Needs scoring 4 or 5 and a positive bonus24StartedAt. For example, scoring 5 with
     * bonus24StartedAt 0 gives false, and scoring 6 never qualifies.
     */
    fun isFreeBetReactivationStoriesStatus() =
        listOf(
            HAS_FREE_BET_FOR_REACTIVATION,
            HAS_FREE_BET_FOR_REACTIVATION_AFTER_IDENTIFY,
        ).contains(scoring.toInt()) && bonus24StartedAt > 0
}
