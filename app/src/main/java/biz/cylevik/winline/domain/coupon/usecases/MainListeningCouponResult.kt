/*
 * Exposes the coupon data source's stream of coupon results as a use case that takes no
 * parameters.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.data.network.responses.coupon.CouponResult
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Observable

class MainListeningCouponResult(private val couponDataSource: CouponDataSource) : ObservableUseCase<CouponResult, Void?>() {

    override fun execute(params: Void?): Observable<CouponResult> {
        // The data source's Observable is returned directly, with no operators added.
        return couponDataSource.mainListeningCouponResult()
    }
}
