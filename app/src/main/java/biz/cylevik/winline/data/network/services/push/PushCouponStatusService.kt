package biz.cylevik.winline.data.network.services.push

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Tells the push host that the user's coupon changed or was cleared; the user id is in the
 * query of the address.
 */
interface PushCouponStatusService {

    @POST
    fun changedStatus(@Url changedCouponUrl: String): Completable

    @POST
    fun clearedStatus(@Url clearedCouponUrl: String): Completable
}
