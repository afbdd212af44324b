/*
 * Loads in-game bets for a given offset from the coupon data source and reduces its stream to a
 * single result.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Single

class LoadBetsInGame(private val couponDataSource: CouponDataSource) : SingleUseCase<List<BetHistory>, LoadBetsInGame.Params>() {

    override fun execute(params: Params): Single<List<BetHistory>> {
        return couponDataSource.loadBetsInGame(params.offset)
                .firstElement()
                .toSingle()
    }

    class Params(val offset: Int)
}
