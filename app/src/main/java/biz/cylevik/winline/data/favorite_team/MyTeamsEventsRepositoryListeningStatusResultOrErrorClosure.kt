/*
 * Narrows an untyped stream item to a FavoriteTeamStatusResponse. A StepError becomes a
 * SelectTeamException with its own status. Any other type yields status 15, not the 0 used by the
 * selection mapper, so the two fallbacks can be told apart.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.favourite_team.FavoriteTeamStatusResponse

import io.reactivex.rxjava3.functions.Function

internal object MyTeamsEventsRepositoryListeningStatusResultOrErrorClosure : Function<Any, FavoriteTeamStatusResponse> {
    override fun apply(response: Any): FavoriteTeamStatusResponse {
        return when (response) {
            is FavoriteTeamStatusResponse -> response
            is StepError -> throw SelectTeamException(response.status)
            else -> throw SelectTeamException(15)
        }
    }
}
