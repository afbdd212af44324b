/*
 * Merges a separately supplied lottery balance update into the stored balance and re-emits the
 * notification response. The response itself is never read here and only passes through. The save
 * happens only when a balance exists and isOutdated flags it against the lottery update's version.
 * In every other case the response is emitted at once.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BalanceUpdateHelperUpdateBalanceClosure6(
    private val response: NotificationChangeStatusResponse,
    private val lastLotteryBalance: Balance.LotteryBalanceUpdate,
    private val profileRepository: ProfileRepository
) : Function<Optional<Balance>, ObservableSource<out NotificationChangeStatusResponse>> {

    override fun apply(balanceData: Optional<Balance>): ObservableSource<out NotificationChangeStatusResponse> {

        val data = balanceData.data
        if (data == null) {
            return Observable.just(response)
        }

        // The version check and all copied values come from lastLotteryBalance, not from response.
        if (data.isOutdated(lastLotteryBalance.version)) {


            // For example, a stored balance with other fields intact gets inputsCount,
            // inGameValue, totalValue and version from the lottery update, with inputsCount as
            // Double.
            val updatedBalance = data.copy(
                inputsCount    = lastLotteryBalance.inputsCount.toDouble(),
                inGameValue         = lastLotteryBalance.inGameSum,
                totalValue          = lastLotteryBalance.balance,
                version        = lastLotteryBalance.version
            )

            // Emission of the response waits for saveBalance to complete, and a failing save
            // surfaces as an error instead.
            return profileRepository.saveBalance(updatedBalance)
                .andThen(Observable.just(response))

        } else {

            return Observable.just(response)

        }
    }
}
