/*
 * Completable step that applies a freebet balance update to the stored balance without passing any
 * value onward. Missing or current balances complete immediately with nothing written. An outdated
 * one completes only when saveBalance does.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.freebet.FreebetBalanceUpdate
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class BalanceUpdateHelperUpdateBalanceClosure8(
    private val response: FreebetBalanceUpdate,
    private val profileRepository: ProfileRepository
) : Function<Optional<Balance>, CompletableSource> {

    override fun apply(balanceData: Optional<Balance>): CompletableSource {

        val data = balanceData.data
        if (data == null) {

            return Completable.complete()
        }


        if (data.isOutdated(response.version)) {


            val updatedBalance = data.copy(
                inputsCount    = response.inputsCount,
                inGameValue         = response.inGameValue,
                totalValue          = response.totalValue,
                version        = response.version
            )

            // The save's own completion or error becomes the result of this step.
            return profileRepository.saveBalance(updatedBalance)

        } else {

            return Completable.complete()

        }
    }
}
