package biz.cylevik.winline.data.network

import biz.cylevik.winline.data.network.responses.StepError
import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate over step errors; it passes only the errors of the given step, so a request listens
 * for its own result or its own error.
 */
class ServerResultHelperObserveResultOrErrorListeningErrorClosure(
    private val stepId: Int
) : Predicate<StepError> {

    override fun test(error: StepError): Boolean {
        return error.stepId == stepId
    }
}
