/*
 * Applies the cash-out success update from a notification status response to the stored balance,
 * then re-emits the response. An absent balance skips the save and simply passes the response on.
 * So does a balance that isOutdated does not flag against the update's version. Only an outdated
 * balance is merged and saved before emission.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BalanceUpdateHelperUpdateBalanceClosure5(
    private val response: NotificationChangeStatusResponse,
    private val profileRepository: ProfileRepository
) : Function<Optional<Balance>, ObservableSource<out NotificationChangeStatusResponse>> {

    override fun apply(balanceData: Optional<Balance>): ObservableSource<out NotificationChangeStatusResponse> {

        val data = balanceData.data
        if (data == null) {

            return Observable.just(response)
        }


        // cashOutSuccessUpdate is dereferenced with !! throughout, so a response without it throws
        // NullPointerException.
        if (data.isOutdated(response.cashOutSuccessUpdate!!.version)) {


            // Four fields come from the update, including the count converted to Double, and the
            // remaining Balance fields are carried over unchanged by copy.
            val updatedBalance = data.copy(
                inputsCount    = response.cashOutSuccessUpdate!!.inputsCount.toDouble(),
                inGameValue         = response.cashOutSuccessUpdate!!.inGameSum,
                totalValue          = response.cashOutSuccessUpdate!!.balance,
                version        = response.cashOutSuccessUpdate!!.version
            )

            // The response is emitted only once the save completes, and a save error propagates in
            // its place.
            return profileRepository.saveBalance(updatedBalance)
                .andThen(Observable.just(response))

        } else {

            return Observable.just(response)

        }
    }
}
