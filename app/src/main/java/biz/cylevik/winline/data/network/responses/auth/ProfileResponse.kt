/*
 * Mutable profile response whose fields start empty or with defaults and are filled in after
 * construction. Callers read the outcome through the status byte. Each computed flag compares
 * status against one Status code, and those codes differ, so at most one flag is true for any
 * response.
 */
package biz.cylevik.winline.data.network.responses.auth

import biz.cylevik.winline.data.network.responses.cashback.CashbackDataResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.ui_settings.Cohort
import biz.cylevik.winline.domain.auth.verify.VerifyStatus
import biz.cylevik.winline.domain.auth.verify.VideoVerificationStatus

import java.util.ArrayList

class ProfileResponse {

    var bonus24StartedAt: Int = 0
    /**
     * Properties marked lateinit, such as this one, have no default; reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bonusExpress: String
    var bytePartner: Byte = 0
    lateinit var cashbackDataResponse: CashbackDataResponse
    var currencyId: Byte = 0
    var dateSelection: Int = 0
    lateinit var digitLogin: String
    lateinit var email: String
    var favoriteNationalTeamId: Long = 0
    var favoriteNationalTeamInGame: Byte = 0
    var favoriteTeamId: Int = 0
    var favouriteTeamSportId: Int = 0
    lateinit var idSession: String
    var isFreebetRevoked: Boolean = false
    lateinit var lastName: String
    lateinit var loyaltyHistory: String
    var maxRepayment: Double = 0.0
    var minBetSum: Int = 0
    var minKoefExpress: Double = 0.0
    lateinit var name: String
    var numberOfFavoriteNationalTeamChanges: Int = 0
    lateinit var patronymic: String
    var scoring: Byte = 0
    var status: Byte = 0
    var transactionSum: Double = 0.0
    var vipDailyBonusData: Int = 0
    var vipLevel: Int = 0
    var vipLevelsBonusCount: Int = 0
    /**
     * Fields from here on have defaults, so reading them before assignment returns that default
     * instead of throwing.
     */
    var verifyId: String = ""
    var verifyStatus: VerifyStatus = VerifyStatus.NO_INFO
    var videoVerificationStatus: VideoVerificationStatus = VideoVerificationStatus.NO_INFO
    var token: String = ""
    var favoriteTeam: String = ""
    var paramsPattern: String = ""
    var lastFourNumberPhone: String = ""
    /**
     * Starts as an empty mutable list, and the property is a var, so callers can append to it or
     * replace it outright.
     */
    var favoriteNationalTeamNames: MutableList<String> = ArrayList()
    var favoriteNationalTeamSportIds: MutableList<Int> = ArrayList()
    var captchaSession: String = ""
    var captchaClient: String = ""
    var freebetForVerification: Int = 99
    var registrationType: RegistrationType = RegistrationType.OLD
    var cohort: Cohort = Cohort.DEFAULT

    /**
     * True only for status 0, the Success code; for example status 3, ErrorPassword, gives false.
     */
    val isSuccess: Boolean
        get() = status == Status.Success.value

    /**
     * True only for status 10, the code named UserIsEvil.
     */
    val needVerify: Boolean
        get() = status == Status.UserIsEvil.value

    /**
     * True only for status 11, the code named UserIsNegotiant.
     */
    val blockedUserByFixingMatches: Boolean
        get() = status == Status.UserIsNegotiant.value

    /**
     * True only for status 12, the code named NeedAcceptLicence.
     */
    val isNeedAcceptLicence: Boolean
        get() = status == Status.NeedAcceptLicence.value

    /**
     * Known status codes keyed by byte value. The values skip numbers, so 8 has no entry, and two
     * negative codes are included. A status byte outside this set makes every flag above false.
     */
    enum class Status(val value: Byte) {
        ErrorParserRead(-3),
        ErrorParserIsEmpty(-2),
        Success(0),
        ErrorType(1),
        ErrorLogin(2),
        ErrorPassword(3),
        ErrorServer1(4),
        ErrorServer2(5),
        UserIsBlocked(6),
        UserIsNotFound(7),
        UserIsFromCom(9),
        UserIsEvil(10),
        UserIsNegotiant(11),
        NeedAcceptLicence(12),
        UserSelfBlocked(13),
        UserIsBlockedByGeo(99),
    }
}
