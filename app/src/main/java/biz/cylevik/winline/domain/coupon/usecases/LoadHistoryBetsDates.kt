/*
 * Loads the history bet dates from the coupon data source, forwarding an optional date and
 * returning the Single unchanged.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDate
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDates
import io.reactivex.Single

class LoadHistoryBetsDates(private val couponDataSource: CouponDataSource) : SingleUseCase<HistoryBetsDates, HistoryBetsDate?>() {
    override fun execute(params: HistoryBetsDate?): Single<HistoryBetsDates> {
        // The params may be null and are passed on without checks.
        return couponDataSource.loadHistoryBetsDates(params)
    }
}
