package biz.cylevik.winline.domain.x5

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.history.X5History
import io.reactivex.Single

/**
 * Loads the current account's won X5 bet: the bet (null when nothing was won), the won sum and the
 * ids of the won tours that RemoveWonBet takes afterwards.
 */
class GetWonX5Bet(
    private val x5DataSource: X5DataSource,
    private val profileDataSource: ProfileDataSource
) : SingleUseCase<GetWonX5Bet.Result, Void?>() {

    class Result(val wonBet: X5History?, val wonSum: Int, val wonTourIds: List<Int>)

    override fun execute(params: Void?): Single<Result> {
        // As in RemoveWonBet, the balance gives the login the request needs.
        return profileDataSource.loadBalance()
            .flatMap { balance ->
                x5DataSource.getWonBet(balance.login)
            }
    }
}
