/*
 * Declares the tennis-specific loads a controller offers on top of SportSpecificsController. Each
 * load comes in two forms: one takes a callback and returns a CallbackHandler, and one returns a
 * SimpleFuture with the same result type.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Gender

import java.time.Month

interface TennisController : SportSpecificsController<TennisDataLoader> {

    /**
     * Calendar for one category, grouped by Month; the callback may be null.
     */
    fun loadTennisCalendar(
            category: Category,
            callback: Callback<Map<Month, List<TennisTournament>>>?
    ): CallbackHandler

    fun loadTennisCalendar(
            category: Category
    ): SimpleFuture<Map<Month, List<TennisTournament>>>

    /**
     * The limit is passed on as given, and this interface makes no check on its range.
     */
    fun loadTennisRanking(
            gender: Gender,
            type: TennisRankingType,
            limit: Int,
            callback: Callback<List<TennisTeamRank>>?
    ): CallbackHandler

    fun loadTennisRanking(
            gender: Gender,
            type: TennisRankingType,
            limit: Int
    ): SimpleFuture<List<TennisTeamRank>>

    fun loadTennisCompetitors(
            tournament: TennisTournament,
            callback: Callback<List<TennisTeam>>?
    ): CallbackHandler

    fun loadTennisCompetitors(
            tournament: TennisTournament
    ): SimpleFuture<List<TennisTeam>>

    /**
     * The multi-data-source controller fills this map from the seasons of the loader's response.
     */
    fun loadTennisLastTournaments(
            team: TennisTeam,
            callback: Callback<Map<Long, List<TennisTournament>>>?
    ): CallbackHandler

    fun loadTennisLastTournaments(
            team: TennisTeam
    ): SimpleFuture<Map<Long, List<TennisTournament>>>

}
