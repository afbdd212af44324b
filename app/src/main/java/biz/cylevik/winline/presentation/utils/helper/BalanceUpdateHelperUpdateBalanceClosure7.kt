/*
 * Single-based variant for a cash-out cancel result: it updates the stored balance from the
 * result's own fields, then yields the result. A missing stored balance returns the result
 * immediately. So does a balance that isOutdated does not flag against balanceVersion.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationCashOutCancelResult
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class BalanceUpdateHelperUpdateBalanceClosure7(
    private val response: OperationCashOutCancelResult,
    private val profileRepository: ProfileRepository
) : Function<Optional<Balance>, SingleSource<out OperationCashOutCancelResult>> {

    override fun apply(balanceData: Optional<Balance>): SingleSource<out OperationCashOutCancelResult> {

        val data = balanceData.data
        if (data == null) {
            return Single.just(response)
        }


        // The result's balanceVersion both drives the check and becomes the saved version.
        if (data.isOutdated(response.balanceVersion)) {

            // Only these four fields change, with the count converted to Double.
            val updatedBalance = data.copy(
                inputsCount = response.inputsCount.toDouble(),
                inGameValue = response.inGameValue,
                totalValue = response.balance,
                version = response.balanceVersion
            )

            // toSingleDefault turns the completed save into a Single of the same result, so a save
            // error fails the Single.
            return profileRepository.saveBalance(updatedBalance)
                .toSingleDefault(response)

        } else {

            return Single.just(response)
        }
    }
}
