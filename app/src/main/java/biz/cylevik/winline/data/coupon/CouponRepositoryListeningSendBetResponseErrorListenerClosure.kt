/*
 * A predicate that keeps step errors whose stepId is 1201, 1202 or 1315 and filters out every
 * other id.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.StepError
import io.reactivex.rxjava3.functions.Predicate

internal object CouponRepositoryListeningSendBetResponseErrorListenerClosure : Predicate<StepError> {
    override fun test(t: StepError): Boolean = t.stepId == 1201 || t.stepId == 1202 || t.stepId == 1315
}
