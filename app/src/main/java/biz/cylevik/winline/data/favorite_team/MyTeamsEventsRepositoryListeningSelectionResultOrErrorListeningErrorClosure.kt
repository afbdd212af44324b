/*
 * Stream filter that passes only StepError items whose stepId equals 1309 and drops every other
 * step.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.StepError

import io.reactivex.rxjava3.functions.Predicate

internal object MyTeamsEventsRepositoryListeningSelectionResultOrErrorListeningErrorClosure : Predicate<StepError> {
    override fun test(error: StepError): Boolean = error.stepId == 1309
}
