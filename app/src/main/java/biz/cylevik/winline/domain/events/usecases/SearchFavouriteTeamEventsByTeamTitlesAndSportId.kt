/*
 * Narrows the combined prematch and live team search to the events whose sportId equals the
 * favourite team's sport id.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Single

class SearchFavouriteTeamEventsByTeamTitlesAndSportId(
    private val searchEventsByTeamTitles: SearchEventsByTeamTitles
) {

    fun execute(params: Params): Single<List<Event>> {
        // When either the name or the sport id is null, no search runs and an empty list is
        // emitted instead of an error.
        return if (params.teamName != null && params.favouriteTeamSportId != null) {
            searchEventsByTeamTitles
                .execute(params.teamName)
                .map { searchEvents ->
                    searchEvents.filter { it.sportId == params.favouriteTeamSportId }
                }
        } else {
            Single.just(emptyList())
        }
    }

    class Params(
        val teamName: String?,
        val favouriteTeamSportId: Int?
    )
}
