/*
 * Decides whether a cashback-up indication should be shown. It loads the short profile, then pairs
 * cached cashback-up daily figures with the granted-today flag for that login. Finally it checks
 * the profile's cashback data against the stored indication status. It answers false when there is
 * no profile or cashback-up is not active. As a side effect, it records a granted cashback for
 * today without waiting for the write.
 */
package biz.cylevik.winline.domain.cashback.up

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpHelper
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class IsNeedIndicationForCashBackUp(
    private val cashBackRepository: CashBackRepository,
    private val cashBackTodayRepository: CashBackTodayRepository,
    private val cashbackUpRepository: CashbackUpRepository,
    private val profileRepository: ProfileRepository
) {
    private val indicationHelper = UpIndicationHelper()

    fun execute(): Single<Boolean> =
        profileRepository.getShortProfile()
            .flatMap { result ->
                val currentProfile = result.data
                // Both sources are requested together, and an error from either fails the whole
                // Single.
                Single.zip(
                    cashbackUpRepository.getCashbackUpDataFromCache(),
                    cashBackTodayRepository.isCashBackGrantedToday(currentProfile?.digitsLogin)
                ) { zipResult, isCashbackGranted ->
                    Result(
                        currentProfile,
                        zipResult.depositDaily,
                        zipResult.dropDaily,
                        zipResult.cashOutDaily,
                        isCashbackGranted
                    )
                }
            }.flatMap { result ->
                val currentProfile = result.profile
                if (currentProfile == null) {
                    return@flatMap Single.just(false)
                }

                val cashBackData = currentProfile.cashbackData
                if (cashBackData.isCashBackUp().not()) {
                    return@flatMap Single.just(false)
                }

                // The stored indication status is read only after the profile and cashback-up
                // checks pass.
                cashBackRepository.getUpIndicationStatus(
                    currentProfile.digitsLogin
                ).map { indicationCondition ->
                    val isCashbackGrantedResult = CashBackUpHelper.isCashbackGranted(
                        result.depositDaily,
                        result.outcomeDaily,
                        result.betDaily,
                        cashBackData
                    )

                    val isFirstConditionSuccess = indicationHelper.isFirstConditionSuccess(
                        result.betDaily,
                        cashBackData.cashbackPercent,
                        cashBackData.minPercent
                    )
                    val isSecondConditionSuccess = indicationHelper.isSecondConditionSuccess(
                        result.betDaily,
                        cashBackData.minBetForCashback,
                        result.depositDaily,
                        cashBackData.minDepositForCashback
                    )
                    val isThirdConditionSuccess = indicationHelper.isThirdConditionSuccess(isCashbackGrantedResult, result.isCashBackGrantedToday)

                    // publish().connect() subscribes at once, so the write starts here. Its
                    // outcome has no effect on the Boolean returned below.
                    if (isCashbackGrantedResult) {
                        // fire-and-forget: the result is not awaited
                        cashBackTodayRepository.setCashBackGranted(currentProfile.digitsLogin, true).toObservable<Any>()
                            .publish()
                            .connect()
                    }
                    // && binds tighter than ||, so the third condition alone gives true at any
                    // time. Otherwise the next-indication time must have passed and the first or
                    // second condition must hold without having been shown. Example: if the time
                    // has passed, the first condition holds but was shown, and the second holds
                    // and was not shown, the result is true.
                    LocalDateTime.now().isAfter(indicationCondition.timeForNextIndication)
                        && (isFirstConditionSuccess && indicationCondition.firstConditionShown.not() ||
                        isSecondConditionSuccess && indicationCondition.secondConditionShown.not()) ||
                        isThirdConditionSuccess
                }
            }

    /**
     * Carries the zipped profile and daily figures from the first flatMap stage to the second.
     */
    private class Result(
        val profile: Profile?,
        val depositDaily: Int,
        val betDaily: Int,
        val outcomeDaily: Int,
        val isCashBackGrantedToday: Boolean
    )
}
