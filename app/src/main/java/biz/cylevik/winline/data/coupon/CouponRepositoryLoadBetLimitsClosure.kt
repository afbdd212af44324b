/*
 * For every Long it receives, returns a Single of a newly built default BetLimits. The incoming
 * value is ignored.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object CouponRepositoryLoadBetLimitsClosure : Function<Long, SingleSource<out BetLimits>> {
    override fun apply(timer: Long): SingleSource<out BetLimits> = Single.just(BetLimits())
}
