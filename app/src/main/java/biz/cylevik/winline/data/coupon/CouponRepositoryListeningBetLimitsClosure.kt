/*
 * Maps each element of the bet-limits stream to BetLimits. A BetLimits passes through unchanged,
 * and a StepError is thrown as an exception so that RxJava routes it to onError.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.LoadMaxBetSumException
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import io.reactivex.rxjava3.functions.Function

internal object CouponRepositoryListeningBetLimitsClosure : Function<Any, BetLimits> {
    override fun apply(response: Any): BetLimits {
        if (response is BetLimits) return response
        else if (response is StepError) {
            // The step error's status goes into the thrown exception.
            throw LoadMaxBetSumException(response.status)
        } else {
            // Any other element type fails the stream.
            throw IllegalStateException()
        }
    }
}
