/*
 * Lets a data source build the request object for each tennis load; the controller runs the first
 * non-null request it finds across all sources.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.request.ContestersRequest

interface TennisDataLoader : SportSpecificsDataLoader {

    /**
     * Returning null means this loader offers no such request, and the controller then skips this
     * source.
     */
    fun loadTennisCalendar(
            category: Category
    ): TennisCalendarRequest?

    fun loadTennisRanking(
            gender: Gender,
            type: TennisRankingType,
            limit: Int
    ): TennisRankingRequest?

    fun loadTennisCompetitors(
            tournament: TennisTournament
    ): ContestersRequest<TennisTeam>?

    fun loadTennisLastTournaments(
            team: TennisTeam
    ): TennisLastTournamentsRequest?

}
