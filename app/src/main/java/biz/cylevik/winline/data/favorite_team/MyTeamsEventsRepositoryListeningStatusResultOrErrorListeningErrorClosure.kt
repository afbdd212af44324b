/*
 * Stream filter that passes only StepError items whose stepId is 1310, the counterpart of the
 * selection filter's 1309.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.StepError

import io.reactivex.rxjava3.functions.Predicate

internal object MyTeamsEventsRepositoryListeningStatusResultOrErrorListeningErrorClosure : Predicate<StepError> {
    override fun test(error: StepError): Boolean = error.stepId == 1310
}
