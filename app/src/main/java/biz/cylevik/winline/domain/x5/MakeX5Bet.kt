/*
 * Places an X5 bet and returns its status code. It first reads the short profile to get the login
 * and sends the bet with it. A status of 0 starts a second step: the profile and balance are
 * reloaded together, the coupon is marked as unviewed, and then the stake is taken off the stored
 * balance. Any other status is passed back unchanged, with no extra calls.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.core.Single

class MakeX5Bet(
        private val x5Repository: X5Repository,
        private val profileRepository: ProfileRepository,
) {

    class Params(
            val tourId: Int,
            val betSum: Long,
            val userOddsSelection: List<X5Tour.UserSelectedEvents>,
            val options: Int,
    )

    fun execute(params: Params): Single<Int> {

        return profileRepository.getShortProfile()
                .flatMap {
                    // If the profile has no data, the login falls back to an empty string, and the
                    // bet is still sent with it.
                    val digitsLogin = it.data?.digitsLogin ?: ""
                    x5Repository.makeX5Bet(digitsLogin,
                            params.tourId,
                            params.betSum,
                            params.userOddsSelection,
                            params.options
                    )
                }
                .flatMap { betResult ->
                    if (betResult.status == 0) { //Успешная ставка, обновляем баланс
                        // zip waits for both the profile and the balance load. If either of them
                        // fails, the whole chain fails.
                        Single.zip(
                                profileRepository.getShortProfile(),
                                profileRepository.loadBalance())
                        {
                            profile, balance -> Pair(profile, balance)
                        }
                                .flatMap { result ->
                                    val profileRs = result.first
                                    val balanceRs = result.second
                                    val balance = balanceRs.data
                                    val digitsLogin = profileRs.data?.digitsLogin ?: ""
                                    // andThen makes the balance save wait for this Completable, so
                                    // the balance changes only after the coupon has been marked.
                                    x5Repository.setCouponAsUnViewed(digitsLogin, betResult.betId)
                                            .andThen(
                                                    processBalance(params, betResult, balance)
                                            )
                                }
                    } else {
                        // A failed status, such as 4, is emitted as the result without reloading
                        // or saving anything.
                        Single.just(betResult.status)
                    }
                }
    }

    private fun processBalance(params: Params, result: MakeX5BetResult, balance: Balance?): Single<Int> {
        // If the loaded balance has no data, nothing is saved, but the success status is still
        // emitted.
        return if (balance == null) {
            Single.just(result.status)
        } else {
            // The new balance comes from subtracting the stake locally, not from a reload. For
            // example, a totalValue of 1000 and a betSum of 250 save a copy holding 750.
            val newBalance = balance.copy(totalValue = balance.totalValue - params.betSum)
            // toSingleDefault emits the bet status only after the save completes, and a failed
            // save fails the result.
            profileRepository.saveBalance(newBalance).toSingleDefault(result.status)
        }
    }
}
