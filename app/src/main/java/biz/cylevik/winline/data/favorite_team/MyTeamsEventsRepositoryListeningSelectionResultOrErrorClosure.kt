/*
 * Narrows an untyped stream item to a TeamSelectionResponse. A StepError becomes a
 * SelectTeamException carrying that error's status, and any other type becomes one with status 0,
 * so subscribers always get a status code on failure.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.favourite_team.TeamSelectionResponse

import io.reactivex.rxjava3.functions.Function

internal object MyTeamsEventsRepositoryListeningSelectionResultOrErrorClosure : Function<Any, TeamSelectionResponse> {
    override fun apply(response: Any): TeamSelectionResponse {
        return when (response) {
            is TeamSelectionResponse -> response
            is StepError -> throw SelectTeamException(response.status)
            else -> throw SelectTeamException(0)
        }
    }
}
