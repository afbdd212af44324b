/*
 * Converts network responses for the profile and for operation history into domain models. Both
 * are extension functions named toModel and are told apart by their receiver type. The history
 * mapper also takes a method name from the caller.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationHistoryResponse
import biz.cylevik.winline.domain.cashback.toModel
import biz.cylevik.winline.presentation.utils.DateTimeController

/**
 * Mostly copies fields across, with renames such as patronymic to surname, name to firstName and
 * maxRepayment to maxBetValue. isPartner is true only when bytePartner equals 1. Cashback data
 * goes through its own toModel.
 */
fun ProfileResponse.toModel(): Profile = Profile(
    digitsLogin = digitLogin,
    lastName = lastName,
    surname = patronymic,
    firstName = name,
    email = email,
    currencyId = currencyId,
    bonus24StartedAt = bonus24StartedAt,
    minBetValue = minBetSum,
    maxBetValue = maxRepayment,
    session = idSession,
    cashbackData = cashbackDataResponse.toModel(),
    videoVerificationStatus = videoVerificationStatus,
    isFreebetRevoked = isFreebetRevoked,
    token = token,
    scoring = scoring,
    favoriteTeamId = favoriteTeamId,
    favoriteTeam = favoriteTeam,
    favouriteTeamSportId = favouriteTeamSportId,
    isPartner = bytePartner == 1.toByte(),
    dateSelection = dateSelection,
    favoriteNationalTeamId = favoriteNationalTeamId,
    favoriteNationalTeamInGame = favoriteNationalTeamInGame,
    numberOfFavoriteNationalTeamChanges = numberOfFavoriteNationalTeamChanges,
    favoriteNationalTeamNames = favoriteNationalTeamNames,
    favoriteNationalTeamSportIds = favoriteNationalTeamSportIds,
    captchaSession = captchaSession,
    captchaClient = captchaClient,
    freebetForVerification = freebetForVerification,
    vipLevel = vipLevel,
    vipDailyBonusData = vipDailyBonusData,
    vipLevelsBonusCount = vipLevelsBonusCount,
    registrationType = registrationType,
    cohort = cohort,
)

/**
 * createdAt is parsed into a LocalDateTime by DateTimeController.parseLocal; methodName is taken
 * from the argument.
 */
fun OperationHistoryResponse.toModel(methodName: String) = OperationHistory(
    id = id,
    paymentSystemId = paymentSystemId,
    createdAt = DateTimeController.parseLocal(createdAt),
    value = value,
    tax = tax,
    reservedStr = reservedStr,
    type = type,
    state = state,
    currencyId = currencyId,
    text = text,
    methodName = methodName
)
