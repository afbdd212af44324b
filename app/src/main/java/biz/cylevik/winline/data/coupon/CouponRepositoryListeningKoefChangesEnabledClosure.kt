/*
 * Maps each KoefChangesEnabledEvent to its isEnabled flag, which turns the event stream into a
 * stream of Booleans.
 */
package biz.cylevik.winline.data.coupon

import io.reactivex.rxjava3.functions.Function

internal object CouponRepositoryListeningKoefChangesEnabledClosure : Function<CouponRepository.KoefChangesEnabledEvent, Boolean> {
    override fun apply(event: CouponRepository.KoefChangesEnabledEvent): Boolean = event.isEnabled
}
