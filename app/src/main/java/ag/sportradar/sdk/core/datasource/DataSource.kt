/*
 * Declares the contract each data backend implements. A source receives its environment through
 * setupEnvironment and hands out request objects for sports, competitions, contests, contesters,
 * odds, statistics, search and details, not loaded results. The Sport type arguments tie each
 * request's model type to the sport passed in, so the caller's sport fixes the result type. Name,
 * priority and language config have defaults that an implementation may override.
 */
package ag.sportradar.sdk.core.datasource

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.SeasonDetails
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.request.CompetitionRequest
import ag.sportradar.sdk.core.request.CompetitionsRequest
import ag.sportradar.sdk.core.request.ContestRequest
import ag.sportradar.sdk.core.request.ContesterRequest
import ag.sportradar.sdk.core.request.ContestersRequest
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.request.ContestsOddsRequest
import ag.sportradar.sdk.core.request.ContestsRequest
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.request.OddsComparisonRequest
import ag.sportradar.sdk.core.request.OddsRequest
import ag.sportradar.sdk.core.request.RankingTablesRequest
import ag.sportradar.sdk.core.request.SearchRequest
import ag.sportradar.sdk.core.request.SportsRequest
import ag.sportradar.sdk.core.request.SquadRequest
import ag.sportradar.sdk.core.request.StageRequest
import ag.sportradar.sdk.core.request.StagesRequest
import ag.sportradar.sdk.core.request.TeamPositionHistoryRequest
import ag.sportradar.sdk.core.request.TeamSeasonStatisticsRequest
import ag.sportradar.sdk.core.request.TournamentCategoriesRequest

interface DataSource {

    /**
     * Implementations that do not override this report "Default"; likewise priority falls back to
     * zero.
     */
    val name get() = "Default"

    val priority get() = 0

    /**
     * Narrows what searchFor returns; the controller's team search passes TeamsForSport together
     * with a sport and a null category.
     */
    enum class SearchFilter {
        All,
        TeamsForSport,
        PlayersForSport,
        TeamsForCategory,
        PlayersForCategory
    }

    /**
     * Null unless an implementation overrides it, so callers must allow for a source with no
     * language settings.
     */
    val languageConfig: LanguageConfig? get() = null

    fun setupEnvironment(environment: LoadableEnvironment)

    /**
     * The sport's third type argument fixes the competition type S of the returned request.
     */
    fun <S : Competition> getTournamentById(id: Long, sport: Sport<*, *, S, *, *>): CompetitionRequest<S>

    fun <C : Contest<*, *, *, *>> loadContests(dayOffset: Int, sport: Sport<C, *, *, *, *>, delta: Boolean): ContestsEventsRequest<C>

    /**
     * Overload of the sport-typed form above: the filter may be null, and results are typed only
     * as generic Contest.
     */
    fun loadContests(dayOffset: Int, sportsFilter: Array<Sport<*, *, *, *, *>>?, delta: Boolean): ContestsEventsRequest<Contest<*, *, *, *>>

    fun getContestById(id: Long): ContestRequest<Contest<*, *, *, *>>

    /**
     * contesterClass supplies K at runtime, since the generic type alone is erased on the JVM.
     */
    fun <K : Contester> getContesterById(id: Long, sport: Sport<*, *, *, *, *>, contesterClass: Class<K>): ContesterRequest<K>

    fun <P : TeamPlayer<*>> getPlayerById(id: Long, sport: Sport<*, *, *, P, *>): ContesterRequest<P>

    fun getTeamById(id: Long): ContesterRequest<Team<*>>

    /**
     * The match type L comes from the sport's first type argument; count bounds how many meetings
     * of the two ids are requested, as in getNextMeetings.
     */
    fun <L: Match<*, *, *, *, *>> getPreviousMeetings(id1: Long, id2: Long, count: Int, sport: Sport<L, *, *, *, *>): ContestsRequest<L>

    fun <L: Match<*, *, *, *, *>> getNextMeetings(id1: Long, id2: Long, count: Int, sport: Sport<L, *, *, *, *>): ContestsRequest<L>

    fun <T : TournamentStage> getStageById(id: Long, sport: Sport<*, T, *, *, *>): StageRequest<T>

    fun loadSports(): SportsRequest

    fun loadCategoriesForSport(sport: Sport<*, *, *, *, *>): CompetitionsRequest<Category>

    fun <S : Tournament> loadCompetitionsForSport(sport: Sport<*, *, S, *, *>): TournamentCategoriesRequest<S>

    fun <T : Tournament> loadTournamentsForCategory(category: Category, sport: Sport<*, *, T, *, *>): CompetitionsRequest<T>

    fun <S : TournamentStage, T : Tournament> loadStagesForTournament(tournament: T, sport: Sport<*, S, T, *, *>): StagesRequest<S>

    /**
     * Unlike getTournamentById, S is not tied to the sport argument, so only the caller's expected
     * type picks it.
     */
    fun <S : Competition> getSeasonById(id: Long, sport: Sport<*, *, *, *, *>): CompetitionRequest<S>

    /**
     * The details type D follows from the params object rather than from a sport.
     */
    fun <D : SeasonDetails<*>> getActiveSeasonDetailsForTournament(tournament: Tournament, seasonDetailsParams: DetailsParams<D>): DetailsRequest<D>

    fun getCategoryById(id: Long, sport: Sport<*, *, *, *, *>): CompetitionRequest<Category>

    /**
     * sport may be null here; searchFor is the only other method that takes a nullable sport.
     */
    fun getOddsForDay(offset: Int, sport: Sport<*, *, *, *, *>?, delta: Boolean): ContestsOddsRequest

    fun getLiveOdds(contestId: Long): OddsRequest

    /**
     * Only this method and loadModelDetails may return null instead of a request, so callers of
     * either must handle a source that offers nothing.
     */
    fun getOddsComparison(contest: Contest<*, *, *, *>): OddsComparisonRequest?

    fun getRankingTables(tournamentId: Long, sport: Sport<*, *, *, *, *>): RankingTablesRequest

    fun getTeamSeasonPositions(teamId: Long, seasonId: Long): TeamPositionHistoryRequest

    fun getTeamStatsForSeason(seasonId: Long, sport: Sport<*, *, *, *, *>): TeamSeasonStatisticsRequest

    /**
     * As in getPlayerById, the player type P comes from the sport's fourth type argument.
     */
    fun <P : TeamPlayer<*>> getTeamSquadForSeason(teamId: Long, seasonId: Long, sport: Sport<*, *, *, P, *>): SquadRequest<P>

    fun getTeamsForTournament(tournamentId: Long, sport: Sport<*, *, *, *, *>): ContestersRequest<Team<*>>

    fun <D : ModelDetails> loadModelDetails(model: SportRadarModel,
                                            params: DetailsParams<D>,
                                            delta: Boolean): DetailsRequest<D>?

    fun searchFor(
        searchTerm: String,
        searchLimit: Int = 25,
        searchFilter: SearchFilter = SearchFilter.All,
        sport: Sport<*, *, *, *, *>? = null,
        category: Category? = null
    ): SearchRequest

    // Get sport-specific model functionality data loading instance
    fun <D : SportSpecificsDataLoader, C : SportSpecificsController<D>> getSportSpecificDataLoader(sport: Sport<*, *, *, *, C>): D

    fun reset()

}
