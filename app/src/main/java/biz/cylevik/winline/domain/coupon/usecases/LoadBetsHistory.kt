/*
 * Fetches one page of settled bet history by passing the caller's offset to the coupon data source
 * and returning its Single unchanged.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Single

class LoadBetsHistory(private val couponDataSource: CouponDataSource) : SingleUseCase<List<BetHistory>, LoadBetsHistory.Params>() {
    override fun execute(params: Params): Single<List<BetHistory>> {
        return couponDataSource.loadHistoryBets(params.offset)
    }

    /**
     * The offset is forwarded as is, with no range check here.
     */
    class Params(val offset: Int)
}
