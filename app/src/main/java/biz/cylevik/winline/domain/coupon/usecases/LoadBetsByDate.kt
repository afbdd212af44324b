/*
 * Loads bet history for one date by passing the LocalDate parameter straight to the coupon data
 * source and returning its single list result.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Single
import org.threeten.bp.LocalDate

class LoadBetsByDate(private val couponDataSource: CouponDataSource) :
    SingleUseCase<List<BetHistory>, LocalDate>() {
    override fun execute(params: LocalDate): Single<List<BetHistory>> {
        return couponDataSource.loadBetsByDate(params)
    }
}
