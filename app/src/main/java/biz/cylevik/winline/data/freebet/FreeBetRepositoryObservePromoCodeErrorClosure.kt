package biz.cylevik.winline.data.freebet

import biz.cylevik.winline.data.network.responses.StepError

import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate over step errors; it passes only errors whose stepId is exactly 1314.
 */
internal object FreeBetRepositoryObservePromoCodeErrorClosure : Predicate<StepError> {

    // Step id of the promo code error
    override fun test(error: StepError): Boolean {
        return error.stepId == 1314
    }
}
