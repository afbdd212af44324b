/*
 * Works out which cashback growth indication conditions hold today and passes them to the cashback
 * repository for the current login. It reads the short profile, then combines cached daily
 * cashback-up figures with whether cashback was granted today. From these it computes whether the
 * cashback is granted and the three UpIndicationHelper conditions.
 */
package biz.cylevik.winline.domain.cashback.up

import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UpdateNextTimeForCashBackUpIndication constructor(
    private val cashBackRepository: CashBackRepository,
    private val cashBackTodayRepository: CashBackTodayRepository,
    private val cashbackUpRepository: CashbackUpRepository,
    private val profileRepository: ProfileRepository
) {

    private val indicationHelper = UpIndicationHelper()

    fun execute(): Completable {
        // The profile is read first because its digitsLogin is needed for the granted-today
        // lookup. That lookup receives null when there is no profile.
        return profileRepository.getShortProfile().flatMap { profile ->
            return@flatMap Single.zip(
                cashbackUpRepository.getCashbackUpDataFromCache(),
                cashBackTodayRepository.isCashBackGrantedToday(profile.data?.digitsLogin)
            ) { cashbackUpData, isCashBackGrantedToday ->
                return@zip Result(profile.data, cashbackUpData.depositDaily, cashbackUpData.dropDaily, cashbackUpData.cashOutDaily, isCashBackGrantedToday)
            }
        }.flatMapCompletable { result ->
            if (result.profile == null) {
                // Without a profile, nothing is written and the stream completes normally.
                return@flatMapCompletable Completable.complete()
            }
            val cashbackData = result.profile.cashbackData

            // This result is used only in the third condition, compared against whether cashback
            // was already granted today.
            val isCashbackGranted = CashBackUpHelper.isCashbackGranted(
                depositDaily = result.depositDaily,
                outcomeDaily = result.outcomeDaily,
                betDaily = result.betDaily,
                data = cashbackData
            )

            val firstConditionSuccess = indicationHelper
                .isFirstConditionSuccess(result.betDaily, cashbackData.cashbackPercent, cashbackData.minPercent)

            val secondConditionSuccess = indicationHelper
                .isSecondConditionSuccess(result.betDaily, cashbackData.minBetForCashback, result.depositDaily, cashbackData.minDepositForCashback)

            val thirdConditionSuccess = indicationHelper
                .isThirdConditionSuccess(isCashbackGranted, result.isCashBackGrantedToday)

            // The completion and any errors of this repository call become the result of execute.
            return@flatMapCompletable cashBackRepository
                .updateNextTimeForUpIndication(result.profile.digitsLogin, firstConditionSuccess, secondConditionSuccess, thirdConditionSuccess)
        }
    }

    /**
     * Holds the combined inputs between the zip and the condition checks. Its profile is null when
     * the short profile had no data.
     */
    private class Result(val profile: Profile?, val depositDaily: Int, val betDaily: Int, val outcomeDaily: Int, val isCashBackGrantedToday: Boolean)
}
