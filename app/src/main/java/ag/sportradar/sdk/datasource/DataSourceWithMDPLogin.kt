/*
 * Wraps any DataSource so that each loading call first resolves an MDP token and then forwards
 * unchanged to the wrapped source. Every data-loading method runs the same two steps in order.
 * First it calls verifyMDPJWTToken, which submits the token resolver to the executor and waits for
 * the result. Then it makes the identical call on originalDatasource and hands back that return
 * value as is. The name, priority and languageConfig properties, reset and setupEnvironment
 * forward without the token step. Subclasses can override verifyMDPJWTToken to push the resolved
 * token into the wrapped source, since that method is protected and open and both constructor
 * fields are protected.
 */
package ag.sportradar.sdk.datasource

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader
import ag.sportradar.sdk.core.datasource.DataSource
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
import ag.sportradar.sdk.mdp.MDPTokenResolver

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Generic over DS so a subclass can reach the concrete type of the wrapped source through
 * originalDatasource. A null tokenResolver turns the token step into a no-op, which still runs
 * before every loading call.
 */
internal open class DataSourceWithMDPLogin<DS: DataSource> (protected val originalDatasource: DS,
protected val tokenResolver: MDPTokenResolver?,
private val executor: ExecutorWrapper) : DataSource {
    /**
     * Keyed to the base class, so subclasses log under this same logger name rather than their
     * own.
     */
    protected val logger: Logger = LoggerFactory.getLogger(DataSourceWithMDPLogin::class.java)

    // Runs the token resolver on the executor before each delegated request
    protected open fun verifyMDPJWTToken() {
        // The calling thread waits on get() for the resolver's result. Any exception thrown by
        // get() leaves this method, so the delegated call that follows never runs. With no
        // resolver the value is null.
        val resolvedToken = tokenResolver?.let { executor.submit(it).get() }
        // Compares the resolver's currentToken, read after resolution, with the value just
        // returned. A difference only produces a trace log and changes no state. With a null
        // resolver both sides are null, so nothing is logged.
        if (tokenResolver?.currentToken != resolvedToken) {
            logger.trace("Token was updated.")
        }
    }

    /**
     * Read from the wrapped source on each access, with no token step, so the wrapper reports the
     * same name and priority as the source it wraps.
     */
    override val name get() = originalDatasource.name

    override val priority get() = originalDatasource.priority

    override fun <D : ModelDetails> loadModelDetails(
        model: SportRadarModel,
        params: DetailsParams<D>,
        delta: Boolean
    ): DetailsRequest<D>? {
        // The token step comes first so the wrapped source builds its request after any refresh.
        // The nullable result, including null, is returned untouched.
        verifyMDPJWTToken()
        return originalDatasource.loadModelDetails(model, params, delta)
    }

    override fun loadSports(): SportsRequest {
        verifyMDPJWTToken()
        return originalDatasource.loadSports()
    }

    override fun loadContests(
        dayOffset: Int,
        sportsFilter: Array<Sport<*, *, *, *, *>>?,
        delta: Boolean
    ): ContestsEventsRequest<Contest<*, *, *, *>> {
        // Both loadContests overloads behave the same way. This one takes an optional array of
        // sports, which is passed through as given, including null.
        verifyMDPJWTToken()
        return originalDatasource.loadContests(dayOffset, sportsFilter, delta)
    }

    override fun <C : Contest<*, *, *, *>> loadContests(
        dayOffset: Int,
        sport: Sport<C, *, *, *, *>,
        delta: Boolean
    ): ContestsEventsRequest<C> {
        // Typed variant for a single sport, so the returned request carries that sport's contest
        // type C.
        verifyMDPJWTToken()
        return originalDatasource.loadContests(dayOffset, sport, delta)
    }

    override fun getContestById(id: Long): ContestRequest<Contest<*, *, *, *>> {
        verifyMDPJWTToken()
        return originalDatasource.getContestById(id)
    }

    override fun getCategoryById(id: Long, sport: Sport<*, *, *, *, *>): CompetitionRequest<Category> {
        verifyMDPJWTToken()
        return originalDatasource.getCategoryById(id, sport)
    }

    override fun <T : Competition> getTournamentById(
        id: Long,
        sport: Sport<*, *, T, *, *>
    ): CompetitionRequest<T> {
        verifyMDPJWTToken()
        return originalDatasource.getTournamentById(id, sport)
    }

    override fun <S : Competition> getSeasonById(id: Long, sport: Sport<*, *, *, *, *>): CompetitionRequest<S> {
        verifyMDPJWTToken()
        return originalDatasource.getSeasonById(id, sport)
    }

    override fun <T : Contester> getContesterById(
        id: Long,
        sport: Sport<*, *, *, *, *>,
        contesterClass: Class<T>
    ): ContesterRequest<T> {
        // contesterClass is passed through so the wrapped source can return the requested
        // Contester subtype T.
        verifyMDPJWTToken()
        return originalDatasource.getContesterById(id, sport, contesterClass)
    }

    override fun <P : TeamPlayer<*>> getPlayerById(
        id: Long,
        sport: Sport<*, *, *, P, *>
    ): ContesterRequest<P> {
        verifyMDPJWTToken()
        return originalDatasource.getPlayerById(id, sport)
    }

    override fun getTeamById(id: Long): ContesterRequest<Team<*>> {
        verifyMDPJWTToken()
        return originalDatasource.getTeamById(id)
    }

    override fun <C : Match<*, *, *, *, *>> getPreviousMeetings(
        id1: Long,
        id2: Long,
        count: Int,
        sport: Sport<C, *, *, *, *>
    ): ContestsRequest<C> {
        // id1, id2 and count pass straight through. This wrapper does not check count or the order
        // of the two ids.
        verifyMDPJWTToken()
        return originalDatasource.getPreviousMeetings(id1, id2, count, sport)
    }

    override fun <C : Match<*, *, *, *, *>> getNextMeetings(
        id1: Long,
        id2: Long,
        count: Int,
        sport: Sport<C, *, *, *, *>
    ): ContestsRequest<C> {
        verifyMDPJWTToken()
        return originalDatasource.getNextMeetings(id1, id2, count, sport)
    }

    override fun loadCategoriesForSport(sport: Sport<*, *, *, *, *>): CompetitionsRequest<Category> {
        verifyMDPJWTToken()
        return originalDatasource.loadCategoriesForSport(sport)
    }

    override fun <T : Tournament> loadTournamentsForCategory(
        category: Category,
        sport: Sport<*, *, T, *, *>
    ): CompetitionsRequest<T> {
        verifyMDPJWTToken()
        return originalDatasource.loadTournamentsForCategory(category, sport)
    }

    override fun <S : TournamentStage, T : Tournament> loadStagesForTournament(
        tournament: T,
        sport: Sport<*, S, T, *, *>
    ): StagesRequest<S> {
        verifyMDPJWTToken()
        return originalDatasource.loadStagesForTournament(tournament, sport)
    }

    override fun <D : SportSpecificsDataLoader, C : SportSpecificsController<D>> getSportSpecificDataLoader(
        sport: Sport<*, *, *, *, C>
    ): D {
        // Even a loader lookup triggers the token step, which waits on the executor before the
        // loader is returned.
        verifyMDPJWTToken()
        return originalDatasource.getSportSpecificDataLoader(sport)
    }

    override fun <T : Tournament> loadCompetitionsForSport(
        sport: Sport<*, *, T, *, *>
    ): TournamentCategoriesRequest<T> {
        verifyMDPJWTToken()
        return originalDatasource.loadCompetitionsForSport(sport)
    }

    override fun <P : TeamPlayer<*>> getTeamSquadForSeason(
        teamId: Long,
        seasonId: Long,
        sport: Sport<*, *, *, P, *>
    ): SquadRequest<P> {
        verifyMDPJWTToken()
        return originalDatasource.getTeamSquadForSeason(teamId, seasonId, sport)
    }

    override fun searchFor(
        searchTerm: String,
        searchLimit: Int,
        searchFilter: DataSource.SearchFilter,
        sport: Sport<*, *, *, *, *>?,
        category: Category?
    ): SearchRequest {
        // All five search arguments, including the nullable sport and category, go to the wrapped
        // source unchanged. No validation of searchTerm or searchLimit happens here.
        verifyMDPJWTToken()
        return originalDatasource.searchFor(searchTerm, searchLimit, searchFilter, sport, category)
    }

    override fun getRankingTables(tournamentId: Long, sport: Sport<*, *, *, *, *>): RankingTablesRequest {
        verifyMDPJWTToken()
        return originalDatasource.getRankingTables(tournamentId, sport)
    }

    override fun getTeamSeasonPositions(teamId: Long, seasonId: Long): TeamPositionHistoryRequest {
        verifyMDPJWTToken()
        return originalDatasource.getTeamSeasonPositions(teamId, seasonId)
    }

    override fun getTeamsForTournament(tournamentId: Long, sport: Sport<*, *, *, *, *>): ContestersRequest<Team<*>> {
        verifyMDPJWTToken()
        return originalDatasource.getTeamsForTournament(tournamentId, sport)
    }

    override fun <D : SeasonDetails<*>> getActiveSeasonDetailsForTournament(
        tournament: Tournament,
        seasonDetailsParams: DetailsParams<D>
    ): DetailsRequest<D> {
        verifyMDPJWTToken()
        return originalDatasource.getActiveSeasonDetailsForTournament(tournament, seasonDetailsParams)
    }

    override fun getOddsComparison(contest: Contest<*, *, *, *>): OddsComparisonRequest? {
        // A null from the wrapped source is returned as null.
        verifyMDPJWTToken()
        return originalDatasource.getOddsComparison(contest)
    }

    override fun <S : TournamentStage> getStageById(id: Long, sport: Sport<*, S, *, *, *>): StageRequest<S> {
        verifyMDPJWTToken()
        return originalDatasource.getStageById(id, sport)
    }

    override fun getLiveOdds(contestId: Long): OddsRequest {
        verifyMDPJWTToken()
        return originalDatasource.getLiveOdds(contestId)
    }

    override fun getOddsForDay(
        offset: Int,
        sport: Sport<*, *, *, *, *>?,
        delta: Boolean
    ): ContestsOddsRequest {
        // offset and the nullable sport pass through as given, so a null sport reaches the wrapped
        // source unchanged.
        verifyMDPJWTToken()
        return originalDatasource.getOddsForDay(offset, sport, delta)
    }

    override fun getTeamStatsForSeason(
        seasonId: Long,
        sport: Sport<*, *, *, *, *>
    ): TeamSeasonStatisticsRequest {
        verifyMDPJWTToken()
        return originalDatasource.getTeamStatsForSeason(seasonId, sport)
    }

    /**
     * Read through on each access without the token step, like name and priority.
     */
    override val languageConfig get() = originalDatasource.languageConfig

    override fun reset() {
        // Lifecycle calls forward without token verification, so resetting never waits on the
        // resolver.
        originalDatasource.reset()
    }

    override fun setupEnvironment(environment: LoadableEnvironment) {
        // The environment goes to the wrapped source only. The wrapper itself keeps no environment
        // state.
        originalDatasource.setupEnvironment(environment)
    }

}
