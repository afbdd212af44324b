/*
 * Loads the profile balance to get the user's login, then asks X5DataSource to remove the won bets
 * for the given tour ids under that login.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.profile.ProfileDataSource
import io.reactivex.Completable

class RemoveWonBet(
    private val x5DataSource: X5DataSource,
    private val profileDataSource: ProfileDataSource
) : CompletableUseCase<RemoveWonBet.Params>() {

    class Params(val wonTourIds: List<Int>)

    /**
     * The removal runs only after the balance loads, so a balance error fails the Completable and
     * nothing is removed.
     */
    override fun execute(params: Params): Completable {
        return profileDataSource.loadBalance()
            .flatMapCompletable { balance ->
                x5DataSource.removeWonBet(balance.login, params.wonTourIds)
            }
    }
}
