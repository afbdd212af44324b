/*
 * A predicate that keeps bet limits only when the response's betType equals the value of the
 * BetType given to the constructor.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.domain.coupon.models.BetType
import io.reactivex.rxjava3.functions.Predicate

internal class CouponRepositoryListeningBetLimitsListenerBetLimitsClosure(private val betType: BetType) : Predicate<BetLimits> {
    override fun test(t: BetLimits): Boolean = t.betType == betType.value
}
