/*
 * Completable step that copies the balance returned with a tournament reward into the stored
 * balance. It writes only when a balance exists and isOutdated flags it against the response's
 * balanceVersion. Otherwise it completes at once with no save.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class BalanceUpdateHelperUpdateBalanceClosure9(
    private val response: TournamentsTakeRewardResponse.BalanceResponse,
    private val profileRepository: ProfileRepository
) : Function<Optional<Balance>, CompletableSource> {

    override fun apply(balanceData: Optional<Balance>): CompletableSource {

        val data = balanceData.data
        if (data == null) {

            return Completable.complete()
        }


        if (data.isOutdated(response.balanceVersion)) {


            // inGameValue takes inGameSum and totalValue takes balance, with the count converted
            // to Double; every other field stays as stored.
            val updatedBalance = data.copy(
                inputsCount    = response.inputsCount.toDouble(),
                inGameValue         = response.inGameSum,
                totalValue          = response.balance,
                version        = response.balanceVersion
            )

            // Completion or failure of the save is passed straight to the caller.
            return profileRepository.saveBalance(updatedBalance)

        } else {

            return Completable.complete()

        }
    }
}
