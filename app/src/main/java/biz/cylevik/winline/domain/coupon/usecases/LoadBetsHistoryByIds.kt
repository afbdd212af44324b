/*
 * Single-shot use case that loads bet history entries for the given ids by passing params.ids
 * straight to CouponDataSource.loadHistoryBetsByIds and returning its Single unchanged.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.domain.coupon.CouponDataSource

import io.reactivex.Single

class LoadBetsHistoryByIds(private val couponDataSource: CouponDataSource) : SingleUseCase<List<BetHistory>, LoadBetsHistoryByIds.Params>() {
    override fun execute(params: Params): Single<List<BetHistory>> {
        return couponDataSource.loadHistoryBetsByIds(params.ids)
    }

    class Params(val ids: List<Int>)
}
