/*
 * Refreshes the locally stored balance from the cash-in or cash-out update carried by a
 * notification status response, then passes that same response downstream. If no balance is
 * stored, the response is re-emitted with nothing saved. If isOutdated does not flag the stored
 * balance against the update's version, the response is also re-emitted with nothing saved.
 * Otherwise the merged balance is saved first.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BalanceUpdateHelperUpdateBalanceClosure4(
    private val response: NotificationChangeStatusResponse,
    private val profileRepository: ProfileRepository
) : Function<Optional<Balance>, ObservableSource<out NotificationChangeStatusResponse>> {

    override fun apply(balanceData: Optional<Balance>): ObservableSource<out NotificationChangeStatusResponse> {

        val data = balanceData.data
        if (data == null) {

            return Observable.just(response)
        }


        // cashInOrCashOutBalanceUpdate must be non-null here, since each !! throws
        // NullPointerException otherwise.
        if (data.isOutdated(response.cashInOrCashOutBalanceUpdate!!.version)) {


            // copy replaces only these four fields and keeps every other stored Balance field,
            // with the integer inputsCount widened to Double.
            val updatedBalance = data.copy(
                inputsCount    = response.cashInOrCashOutBalanceUpdate!!.inputsCount.toDouble(),
                inGameValue         = response.cashInOrCashOutBalanceUpdate!!.inGameSum,
                totalValue          = response.cashInOrCashOutBalanceUpdate!!.balance,
                version        = response.cashInOrCashOutBalanceUpdate!!.version
            )

            // andThen subscribes to the response only after saveBalance completes, so a failed
            // save ends the stream with that error instead.
            return profileRepository.saveBalance(updatedBalance)
                .andThen(Observable.just(response))

        } else {

            return Observable.just(response)

        }
    }
}
