/*
 * A predicate that keeps only step errors whose stepId equals 1200 and drops every other step id.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.StepError
import io.reactivex.rxjava3.functions.Predicate

internal object CouponRepositoryListeningBetLimitsErrorListenerClosure : Predicate<StepError> {
    override fun test(t: StepError): Boolean = t.stepId == 1200
}
