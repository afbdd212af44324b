/*
 * Forwards the data source's send-bet loading stream of Int values unchanged, as a use case that
 * takes no parameters.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.coupon.CouponDataSource
import io.reactivex.Observable

class ListeningMakeBetLoadingEvent(private val couponDataSource: CouponDataSource) :
    ObservableUseCase<Int, Void?>() {
    override fun execute(params: Void?): Observable<Int> {
        return couponDataSource.listeningSendBetLoadingEvent()
    }
}
