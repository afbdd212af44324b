/*
 * Filters step errors, letting through only those whose stepId equals 1321.
 */
package biz.cylevik.winline.data.national_team

import biz.cylevik.winline.data.network.responses.StepError

import io.reactivex.rxjava3.functions.Predicate

internal object MyNationalTeamRepositoryListeningSelectionResultOrErrorListeningErrorClosure : Predicate<StepError> {

    override fun test(error: StepError) = error.stepId == 1321
}
