/*
 * Maps any Long emission to one best-coupons response holding an empty coupon list and a true
 * flag. The incoming value is ignored.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.data.network.responses.x5.X50BestCouponsResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object X5RepositoryGetBestCouponsClosure2 : Function<Long, ObservableSource<out X50BestCouponsResponse>> {
    override fun apply(t: Long): ObservableSource<out X50BestCouponsResponse> {
        return Observable.just(X50BestCouponsResponse(emptyList(), true))
    }
}
