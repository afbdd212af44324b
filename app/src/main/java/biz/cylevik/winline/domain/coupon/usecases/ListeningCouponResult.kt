/*
 * Wraps the coupon data source's listeningCouponResult stream of CouponResultEvent in a use case
 * that takes no parameters, forwarding it without mapping.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.data.network.responses.coupon.CouponResultEvent
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Observable

class ListeningCouponResult(private val couponDataSource: CouponDataSource) :
    ObservableUseCase<CouponResultEvent, Void?>() {
    override fun execute(params: Void?): Observable<CouponResultEvent> {
        return couponDataSource.listeningCouponResult()
    }
}
