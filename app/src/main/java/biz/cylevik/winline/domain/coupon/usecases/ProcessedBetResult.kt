/*
 * Chains the steps in a fixed order: the balance request must complete before the history items
 * are added to the in-game list, and only then is the unchanged bet result emitted. If either
 * Completable fails, the chain ends with that error and no result is emitted.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Observable

/**
 *
 * Выполянет 2 задачи:
 * 1) запрашивает текущий баланс
 * 2) добавляет ставки в список ставок в игре и возвращает результат ставки
 */
class ProcessedBetResult(
    private val authNetworkGateway: AuthNetworkGateway,
    private val couponDataSource: CouponDataSource
) : ObservableUseCase<MakeBetResult, ProcessedBetResult.Params>() {

    /**
     * The private constructor forces callers through the two factories, which set isOrdinar for
     * them.
     */
    class Params private constructor(
        val isOrdinar: Boolean,
        val result: MakeBetResult,
        val balance: Double,
        val betHistoryItems: List<BetHistory>
    ) {

        companion object {
            fun forOrdinar(result: MakeBetResult, betsInGame: List<BetHistory>): Params {
                // Single bets get 0.0 as balance and may pass several in-game items at once.
                return Params(true, result, 0.0, betsInGame)
            }

            fun forExpressOrSystem(result: MakeBetResult, balance: Double, betsInGame: BetHistory): Params {
                // Express or system bets pass a real balance and exactly one history item, wrapped
                // into a one-element list.
                return Params(false, result, balance, listOf(betsInGame))
            }
        }
    }

    override fun execute(params: Params): Observable<MakeBetResult> {
        return authNetworkGateway.sendBalanceRequest()
            .andThen(couponDataSource.addBetToInGame(params.betHistoryItems))
            .andThen(Observable.just(params.result))
    }
}
