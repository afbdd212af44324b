package biz.cylevik.winline.data.freebet

import biz.cylevik.winline.data.network.responses.StepError

import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate over step errors; it passes only errors whose stepId is exactly 1301, and every other
 * step id is filtered out.
 */
internal object FreeBetRepositoryObserveFreeBetScoringErrorClosure : Predicate<StepError> {
    // Step id of the free bet scoring error
    override fun test(error: StepError): Boolean {
        return error.stepId == 1301
    }

}
