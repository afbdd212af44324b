/*
 * Requests the number of in-game bets from the coupon data source, taking no parameters.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Single

class LoadBetsInGameCount(private val couponDataSource: CouponDataSource) : SingleUseCase<Int, Void?>() {

    override fun execute(params: Void?): Single<Int> {
        return couponDataSource.loadBetsInGameCount()
    }

}
