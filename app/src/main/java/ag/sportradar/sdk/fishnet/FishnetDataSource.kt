/*
 * Implements the DataSource contract mostly by building and returning request objects, rather than
 * fetching data in its own method bodies, and hands each one the current fishnetConfig, the shared
 * modelResolver and, where needed, the environment. setupEnvironment must run before any method
 * that reads environment, because that property is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. getStageDayIfNecessary and getOddsComparison submit work
 * to the lazily built executor and block on get(). Sport-specific loaders are nested classes that
 * pin one sport constant and forward to the same kinds of request classes.
 */
package ag.sportradar.sdk.fishnet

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
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.SeasonDetails
import ag.sportradar.sdk.core.model.teammodels.StagedMatch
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
import ag.sportradar.sdk.core.request.GenericRequest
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
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.datasource.AbstractDetailsLoader
import ag.sportradar.sdk.fishnet.model.ContestsHotnessFactorRequest
import ag.sportradar.sdk.fishnet.model.FishnetTennisDoublesTeam
import ag.sportradar.sdk.fishnet.model.FishnetTennisSinglesTeam
import ag.sportradar.sdk.fishnet.parser.ConcurrentDateFormatAccess
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import ag.sportradar.sdk.fishnet.parser.SeasonParser
import ag.sportradar.sdk.fishnet.request.FishnetBetGetRequest
import ag.sportradar.sdk.fishnet.request.FishnetOddsMatchRequest
import ag.sportradar.sdk.fishnet.request.FishnetOddsTournamentRequest
import ag.sportradar.sdk.fishnet.request.FishnetSearchRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonUniqueTeamStatsRequest
import ag.sportradar.sdk.fishnet.request.FishnetTournamentTeamsRequest
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentLivetableRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetLiveOddsRequest
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetSeasonInfoRequest
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageInfoRequest
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageSeasonsRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetSeasonTeamPositionHistoryRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamMeetingsRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamPlayerFactsRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamSeasonSquadRequest
import ag.sportradar.sdk.fishnet.request.team.TemporalDirection
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisCalendarRequest
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisCompetitorsRequest
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisLastTournamentsRequest
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisRankingRequest
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingDataLoader
import ag.sportradar.sdk.sports.model.cycling.CyclingSeason
import ag.sportradar.sdk.sports.model.cycling.isCycling
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDataLoader
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason
import ag.sportradar.sdk.sports.model.motorsport.isOneOfMotosports
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.isFormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Motorbikes
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloDataLoader
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeason
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournament
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerDataLoader
import ag.sportradar.sdk.sports.model.soccer.SoccerSeason
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisDataLoader
import ag.sportradar.sdk.sports.model.tennis.TennisRankingType
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTournament

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import org.cache2k.Cache
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Instances keep the state that request objects share: the lazy resolver and executor, the
 * expiring caches, todayStages and the last empty stage-day date. fishnetConfig is a var and every
 * method reads it at call time, so reassigning it affects only requests created afterward.
 */
@Suppress("MemberVisibilityCanBePrivate", "TooManyFunctions", "LargeClass", "UNCHECKED_CAST")
class FishnetDataSource(var fishnetConfig: FishnetConfiguration) : DataSource {
    companion object {
        const val FORMULA_ONE_CATEGORY_ID = 36L
        const val SPEEDWAY_CATEGORY_ID = 156L
        const val RALLY_CATEGORY_ID = 84L
        const val BIKES_CATEGORY_ID = 50L
        const val NASCAR_CATEGORY_ID = 150L
        const val CYCLING_CATEGORY_ID = 96L

        /**
         * Can be called without an instance and accepts a null resolver, whereas loadSports always
         * passes this instance's modelResolver.
         */
        fun createAllSportsRequest(resolver: CrossRequestModelResolver?): SportsRequest =
            FishnetDataSourceCompanionCreateAllSportsRequestClosure(resolver)
    }

    private val logger: Logger = LoggerFactory.getLogger(FishnetDataSource::class.java)

    /**
     * Assigned only by setupEnvironment and read when a request is built, so each request captures
     * the value current at that moment.
     */
    internal lateinit var environment: LoadableEnvironment

    /**
     * Built on first access from a closure that receives this instance, so no executor exists
     * until a blocking call or a closure needs one.
     */
    internal val executor: ExecutorWrapper by lazy(FishnetDataSourceExecutorClosure2(this))

    /**
     * Created on first access and shared by the requests built here, so models resolved by one
     * request are visible to later ones until reset clears it.
     */
    internal val modelResolver: CrossRequestModelResolver by lazy(FishnetDataSourceModelResolverClosure2(this))

    /**
     * Unlike the lazy caches below, this one is built eagerly; each entry expires one minute after
     * it was written, and a rewrite restarts that minute.
     */
    internal val contestDetailsLoaders: Cache<Int, AbstractDetailsLoader> =
        FishnetDataSourceContestDetailsLoadersClosure().expireAfterWrite(1, TimeUnit.MINUTES).build()

    /**
     * No method body in this class reads this cache; it is internal, so objects constructed with
     * this instance can reach it.
     */
    internal val servedEventsCache: Cache<Event<Contester>, Boolean> by lazy(FishnetDataSourceServedEventsCacheClosure2)

    internal val servedOddsCache: Cache<Odds<OddsOutcome>, Boolean> by lazy(FishnetDataSourceServedOddsCacheClosure2)

    /**
     * A ConcurrentHashMap, so concurrent reads and writes need no extra locking; it rejects null
     * keys and values, so a missing stage cannot be stored as null.
     */
    internal val todayStages: MutableMap<Long, Contest<*, *, *, *>> = ConcurrentHashMap()

    /**
     * Starts as null, so the first check for today compares a real date against null, gets 1, and
     * sends the request.
     */
    private var lastStageDayRequestTime: Date? = null

    /**
     * Built on first use; only compareDateWithoutTime reads it.
     */
    private val dateFormatWithoutTime: ConcurrentDateFormatAccess by lazy(FishnetDataSourceDateFormatWithoutTimeClosure2)

    /**
     * A null sorts before any date and two nulls are equal. Two dates count as equal when the
     * formatter renders them to the same string, e.g. two instants that format identically give 0.
     * Callers here only test for 0, so the sign matters only in the null cases.
     */
    private fun compareDateWithoutTime(first: Date?, second: Date?) = when {
        first == null && second == null -> 0
        first == null -> -1
        second == null -> 1
        else -> dateFormatWithoutTime.format(first).compareTo(dateFormatWithoutTime.format(second))
    }

    /**
     * Returns the property itself, so after fishnetConfig is reassigned it reflects the new
     * configuration.
     */
    override val languageConfig: FishnetConfiguration
        get() = fishnetConfig

    // An empty result for today is remembered, so today's stages are not requested again that day
    @Throws(InterruptedException::class, ExecutionException::class)
    internal fun getStageDayIfNecessary(dayOffset: Int): GenericResponse<Map<MotorsportRaceStage<*, *>, List<Event<Contester>>>> {
        // The time comes from the configuration's accurate time provider, not the device clock,
        // and is read once so that the same instant is both compared and stored.
        val timestamp = fishnetConfig.accurateTimeProvider.accurateTime
        // The skip applies only when dayOffset is 0; any other offset always sends the request. If
        // an empty result was stored earlier and now formats to the same day, no request is sent
        // and 0L is returned. On the next day the strings differ, so the request goes out again.
        if (dayOffset == 0 && compareDateWithoutTime(timestamp, lastStageDayRequestTime) == 0) {
            return GenericResponse(emptyMap(), 0L)
        } else {
            // Blocks the caller until the callable finishes; a failure inside it comes back as
            // ExecutionException, and an interrupt while waiting as InterruptedException, which is
            // why both are declared.
            val f1EventsResponse = executor.submit(getFormulaOneEventMappingCallable(dayOffset)).get()
            val value = f1EventsResponse.value
            return if (value != null) {
                // Only an empty result for today is stored. A non-empty one leaves the date as it
                // was, so later calls on the same day keep sending the request.
                if (dayOffset == 0 && value.isEmpty()) {
                    lastStageDayRequestTime = timestamp
                }
                f1EventsResponse as GenericResponse<Map<MotorsportRaceStage<*, *>, List<Event<Contester>>>>
            } else {
                // A null value is turned into the same empty map with 0L that the skip path
                // returns, so callers cannot tell the two cases apart.
                GenericResponse(emptyMap(), 0L)
            }
        }
    }

    /**
     * Clears only the resolver; the caches, todayStages and lastStageDayRequestTime keep their
     * contents.
     */
    override fun reset() {
        modelResolver.clear()
    }

    /**
     * Replaces the environment for requests built from now on; requests built earlier keep the
     * value they were given.
     */
    override fun setupEnvironment(environment: LoadableEnvironment) {
        this.environment = environment
    }

    /**
     * Touches modelResolver, so the first call creates it.
     */
    override fun loadSports(): SportsRequest = createAllSportsRequest(modelResolver)

    /**
     * The branches are tested in order. With dayOffset 8 the first branch wins for any sport; with
     * offset 3, Formula One takes the second; cycling and the motorsports take the third; every
     * other sport takes the last, where delta chooses the request. The final cast to
     * ContestsEventsRequest<C> is unchecked.
     */
    override fun <C : Contest<*, *, *, *>> loadContests(
        dayOffset: Int,
        sport: Sport<C, *, *, *, *>,
        delta: Boolean,
    ): ContestsEventsRequest<C> = when {
        // The range is inclusive, so 15 day offsets, from -7 to 7, reach a real request.
        dayOffset !in -7..7 -> FishnetDataSourceLoadContestsClosure()
        sport.isFormulaOne() -> FishnetDataSourceLoadContestsClosure2(this, dayOffset)
        sport.isCycling() || sport.isOneOfMotosports() -> FishnetDataSourceLoadContestsClosure3(this, sport, dayOffset)
        else -> {
            // Held in a lazy delegate, so the full request is never constructed when delta is
            // true.
            val contestsRequest by lazy(FishnetDataSourceLoadContestsContestsRequestClosure2<Contest<*, *, *, *>>(this, dayOffset, sport))
            // The delta case wraps the single sport in a one-element array and shares the
            // multi-sport path.
            if (delta) distinctEventGetRequest(arrayOf<Sport<*, *, *, *, *>>(sport)) else contestsRequest
        }
    } as ContestsEventsRequest<C>

    /**
     * Unlike the single-sport overload, nothing here special-cases Formula One, cycling or
     * motorsport; a null sportsFilter is passed on unchanged.
     */
    override fun loadContests(dayOffset: Int, sportsFilter: Array<Sport<*, *, *, *, *>>?, delta: Boolean): ContestsEventsRequest<Contest<*, *, *, *>> =
        when (dayOffset) {
            // Uses the same inclusive -7..7 window as the single-sport overload.
            !in -7..7 -> FishnetDataSourceLoadContestsClosure4()
            else -> {
                val multipleFullRequests: ContestsEventsRequest<Contest<*, *, *, *>> by lazy(
                    FishnetDataSourceLoadContestsMultipleFullRequestsClosure2(this, dayOffset, sportsFilter),
                )
                // As above, the lazy full request is built only when delta is false.
                if (delta) distinctEventGetRequest(sportsFilter) else multipleFullRequests
            }
        }

    /**
     * Both loadContests overloads route their delta requests through this method.
     */
    private fun distinctEventGetRequest(sportsFilter: Array<Sport<*, *, *, *, *>>?): ContestsEventsRequest<Contest<*, *, *, *>> =
        FishnetDataSourceDistinctEventGetRequestClosure(this, sportsFilter)

    /**
     * getStageDayIfNecessary submits the callable built here to the executor.
     */
    private fun getFormulaOneEventMappingCallable(dayOffset: Int): Callable<GenericResponse<Map<MotorsportRaceStage<*, *>, List<Event<Contester>>>>> =
        FishnetDataSourceGetFormulaOneEventMappingCallableClosure(this, dayOffset)

    /**
     * Not part of DataSource; sport may be null, and the value is forwarded as given.
     */
    fun loadContestsWithHotnessFactors(dayOffset: Int, sport: Sport<*, *, *, *, *>?): ContestsHotnessFactorRequest =
        FishnetDataSourceLoadContestsWithHotnessFactorsClosure(this, dayOffset, sport)

    /**
     * When the tournament has an active season id, a Season is built from just that id and the
     * tournament's sport and passed to loadSeasonDetails, so the season is not fetched first. When
     * the id is null, another request object is returned instead. Reading environment here
     * requires setupEnvironment to have run.
     */
    override fun <D : SeasonDetails<*>> getActiveSeasonDetailsForTournament(tournament: Tournament, seasonDetailsParams: DetailsParams<D>): DetailsRequest<D> =
        (
            tournament.activeSeasonId?.let { activeSeasonId ->
                val season = SeasonParser.createSeason(activeSeasonId, tournament.sport, "", null, null, true, environment) as Season
                loadSeasonDetails(season, seasonDetailsParams)
            } ?: FishnetDataSourceGetActiveSeasonDetailsForTournamentClosure2<D>()
        )

    /**
     * The type checks run top to bottom. The motorsport and cycling season branch sits above the
     * plain Season branch, so those seasons reach the motorsport loader even when they are also
     * Season instances.
     */
    override fun <D : ModelDetails> loadModelDetails(model: SportRadarModel, params: DetailsParams<D>, delta: Boolean): DetailsRequest<D>? =
        when (model) {
            is Contest<*, *, *, *> -> loadContestDetails(model, delta, params)
            is TeamPlayer<*> -> loadPlayerDetails(model, params)
            is Team<*> -> loadTeamDetails(model, params)
            is Tournament -> loadTournamentDetails(model, params)
            is MotorsportSeason<*, *>, is CyclingSeason -> loadMotorsportSeasonDetails(model as Season, params)
            is Season -> loadSeasonDetails(model, params)
            else -> {
                // Any other model type only logs a warning and yields null, so callers must handle
                // a null request.
                logger.warn("Unhandled details loading: ${model.javaClass.simpleName}")
                null
            }
        }

    /**
     * delta is forwarded only for contests; the other private loaders below take just the model
     * and params and pass this instance along.
     */
    private fun <D : ModelDetails> loadContestDetails(contest: Contest<*, *, *, *>, delta: Boolean, params: DetailsParams<D>) =
        FishnetDataSourceLoadContestDetailsClosure(this, contest, delta, params)

    private fun <D : ModelDetails> loadMotorsportSeasonDetails(season: Season, params: DetailsParams<D>) =
        FishnetDataSourceLoadMotorsportSeasonDetailsClosure(this, season, params)

    private fun <D : ModelDetails> loadPlayerDetails(player: TeamPlayer<*>, params: DetailsParams<D>) =
        FishnetDataSourceLoadPlayerDetailsClosure(this, player, params)

    private fun <D : ModelDetails> loadTeamDetails(team: Team<*>, params: DetailsParams<D>) = FishnetDataSourceLoadTeamDetailsClosure(this, team, params)

    private fun <D : ModelDetails> loadSeasonDetails(season: Season, params: DetailsParams<D>) = FishnetDataSourceLoadSeasonDetailsClosure(this, season, params)

    private fun <D : ModelDetails> loadTournamentDetails(tournament: Tournament, params: DetailsParams<D>) =
        FishnetDataSourceLoadTournamentDetailsClosure(this, tournament, params)

    /**
     * Gets neither the resolver nor the environment, only the contest id and the configuration.
     */
    override fun getLiveOdds(contestId: Long): OddsRequest = FishnetLiveOddsRequest(contestId, fishnetConfig)

    /**
     * The window is 0..7, so past days get the out-of-range request here even though loadContests
     * accepts offsets down to -7.
     */
    override fun getOddsForDay(offset: Int, sport: Sport<*, *, *, *, *>?, delta: Boolean): ContestsOddsRequest = when (offset) {
        !in 0..7 -> FishnetDataSourceGetOddsForDayClosure()
        else -> {
            // A null sport, or a sport that resolves to no id, leaves sportId null, and null is
            // forwarded to the request.
            val sportId = sport?.let { FishnetSportId.resolveFromSport(it) }?.value
            // Lazy, so the delta request is constructed only when delta is true; otherwise a plain
            // bet request is built directly.
            val deltaResponse: ContestsOddsRequest by lazy(FishnetDataSourceGetOddsForDayDeltaResponseClosure2(this, offset, sportId))
            if (delta) deltaResponse else FishnetBetGetRequest(offset, sportId, fishnetConfig)
        }
    }

    /**
     * Returns a value only for a StagedMatch whose stage is set. It blocks on the tournament odds
     * request, reads the map entry under the contest id and builds the match request from that
     * value. For example, an entry mapping 5 to 900 for contest 5 yields a request for 900. A
     * missing stage, value, mapping or entry gives null, and an entry that is not a Long throws
     * ClassCastException.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getOddsComparison(contest: Contest<*, *, *, *>): OddsComparisonRequest? = (contest as? StagedMatch<*, *, *, *, *, *, *>)?.stage?.let { stage ->
        (executor.submit(FishnetOddsTournamentRequest(stage.id, fishnetConfig, modelResolver)).get()?.value as Map<Any?, Any?>?)?.let { mapping ->
            (mapping[contest.id] as Long?)?.let { matchId ->
                FishnetOddsMatchRequest(matchId, fishnetConfig, modelResolver)
            }
        }
    }

    override fun getCategoryById(categoryId: Long, sport: Sport<*, *, *, *, *>): CompetitionRequest<Category> =
        FishnetDataSourceGetCategoryByIdClosure(this, categoryId, sport)

    /** Competitions */
    override fun <C : Competition> getSeasonById(seasonId: Long, sport: Sport<*, *, *, *, *>): CompetitionRequest<C> =
        FishnetSeasonRequest<C>(seasonId, sport, fishnetConfig, modelResolver, environment)

    /**
     * The tournament type T is fixed by the sport's type parameter, so the caller chooses no
     * separate class.
     */
    override fun <T : Competition> getTournamentById(tournamentId: Long, sport: Sport<*, *, T, *, *>): CompetitionRequest<T> =
        FishnetDataSourceGetTournamentByIdClosure<T>(this, tournamentId, sport)

    /** Contests */
    override fun getContestById(contestId: Long): ContestRequest<Contest<*, *, *, *>> = FishnetDataSourceGetContestByIdClosure(this, contestId)

    /** Contesters */
    override fun <T : Contester> getContesterById(contesterId: Long, sport: Sport<*, *, *, *, *>, contesterClass: Class<T>): ContesterRequest<T> =
        FishnetDataSourceGetContesterByIdClosure<T>(this, contesterClass, contesterId, sport)

    /**
     * Has no sport parameter, unlike getContesterById and getPlayerById.
     */
    override fun getTeamById(teamId: Long): ContesterRequest<Team<*>> = FishnetDataSourceGetTeamByIdClosure(this, teamId)

    /**
     * The cast to ContesterRequest<P> is unchecked, so a mismatch with P appears only when the
     * caller uses the result.
     */
    override fun <P : TeamPlayer<*>> getPlayerById(playerId: Long, sport: Sport<*, *, *, P, *>): ContesterRequest<P> =
        FishnetDataSourceGetPlayerByIdClosure(this, sport, playerId) as ContesterRequest<P>

    /**
     * sport and category may be null and are forwarded unchanged along with the filter and limit.
     */
    override fun searchFor(
        searchTerm: String,
        searchLimit: Int,
        searchFilter: DataSource.SearchFilter,
        sport: Sport<*, *, *, *, *>?,
        category: Category?,
    ): SearchRequest = FishnetSearchRequest(searchTerm, searchLimit, searchFilter, sport, category, fishnetConfig, modelResolver)

    /**
     * Returns a new loader on every call, so nothing held inside a loader is shared between calls.
     * Most sports are matched by equality with their object, but motorbikes are matched by type,
     * so every MotorbikesSport gets a loader pinned to Motorbikes. Any other sport throws
     * NotImplementedError, an Error that catch (e: Exception) does not catch. The cast to D is
     * unchecked.
     */
    override fun <D : SportSpecificsDataLoader, C : SportSpecificsController<D>> getSportSpecificDataLoader(sport: Sport<*, *, *, *, C>): D =
        when {
            sport == Soccer ->
                FishnetSoccerDataLoader(fishnetConfig, environment, modelResolver)
            sport == Tennis ->
                FishnetTennisDataLoader(fishnetConfig, modelResolver, environment)
            sport == FormulaOne ->
                FishnetFormulaOneDataLoader(fishnetConfig, modelResolver, environment)
            sport is MotorbikesSport ->
                FishnetMotorbikesDataLoader(fishnetConfig, modelResolver, environment)
            sport == Rally ->
                FishnetRallyDataLoader(fishnetConfig, modelResolver, environment)
            sport == Nascar ->
                FishnetNascarDataLoader(fishnetConfig, modelResolver, environment)
            sport == Cycling ->
                FishnetCyclingDataLoader(fishnetConfig, modelResolver, environment)
            // Only the Pesapallo loader receives this data source as well.
            sport == Pesapallo ->
                FishnetPesapalloDataLoader(fishnetConfig, environment, modelResolver, this)
            else -> throw NotImplementedError("Unsupported sport: Sport ${sport.name}, ID = ${sport.id} does not have a sport-specific controller")
        } as D

    override fun loadCategoriesForSport(sport: Sport<*, *, *, *, *>): CompetitionsRequest<Category> =
        FishnetDataSourceLoadCategoriesForSportClosure(this, sport)

    override fun <T : Tournament> loadCompetitionsForSport(sport: Sport<*, *, T, *, *>): TournamentCategoriesRequest<T> =
        FishnetDataSourceLoadCompetitionsForSportClosure<T>(this, sport)

    override fun <T : Tournament> loadTournamentsForCategory(category: Category, sport: Sport<*, *, T, *, *>): CompetitionsRequest<T> =
        FishnetDataSourceLoadTournamentsForCategoryClosure<T>(this, category, sport)

    /**
     * Identical to getPreviousMeetings except that TemporalDirection.Next is passed;
     * getPreviousMeetings leaves the direction to the request's default.
     */
    override fun <C : Match<*, *, *, *, *>> getNextMeetings(firstTeamId: Long, secondTeamId: Long, limit: Int, sport: Sport<C, *, *, *, *>): ContestsRequest<C> =
        FishnetTeamMeetingsRequest(firstTeamId, secondTeamId, limit, sport, fishnetConfig, modelResolver, environment, TemporalDirection.Next)

    override fun <C : Match<*, *, *, *, *>> getPreviousMeetings(firstTeamId: Long, secondTeamId: Long, limit: Int, sport: Sport<C, *, *, *, *>): ContestsRequest<C> =
        FishnetTeamMeetingsRequest(firstTeamId, secondTeamId, limit, sport, fishnetConfig, modelResolver, environment)

    override fun getTeamStatsForSeason(seasonId: Long, sport: Sport<*, *, *, *, *>): TeamSeasonStatisticsRequest =
        FishnetSeasonUniqueTeamStatsRequest(fishnetConfig, seasonId, sport, modelResolver, environment)

    override fun getTeamsForTournament(tournamentId: Long, sport: Sport<*, *, *, *, *>): ContestersRequest<Team<*>> =
        FishnetTournamentTeamsRequest(tournamentId, sport, fishnetConfig, environment, modelResolver)

    override fun <P : TeamPlayer<*>> getTeamSquadForSeason(teamId: Long, seasonId: Long, sport: Sport<*, *, *, P, *>): SquadRequest<P> =
        FishnetTeamSeasonSquadRequest(teamId, seasonId, sport, fishnetConfig, environment, modelResolver)

    /**
     * Note the argument order: the request takes seasonId before teamId, the reverse of this
     * method's parameters.
     */
    override fun getTeamSeasonPositions(teamId: Long, seasonId: Long): TeamPositionHistoryRequest =
        FishnetSeasonTeamPositionHistoryRequest(seasonId, teamId, fishnetConfig, modelResolver)

    override fun getRankingTables(tournamentId: Long, sport: Sport<*, *, *, *, *>): RankingTablesRequest =
        FishnetUniqueTournamentLivetableRequest(tournamentId, sport, modelResolver, fishnetConfig, environment)

    /**
     * Pins one sport and forwards every call to the season, stage and season-list requests for
     * that sport; subclasses only choose the sport.
     */
    @Suppress("UnnecessaryAbstractClass", "TooManyFunctions")
    private abstract class FishnetMotorsportDataLoader(
        private val sport: Sport<*, *, *, *, *>,
        val config: FishnetConfiguration,
        val modelResolver: CrossRequestModelResolver?,
        protected val environment: LoadableEnvironment,
    ) : MotorsportDataLoader {
        override fun getSeasonById(seasonId: Long) =
            FishnetSeasonInfoRequest(seasonId, sport, config, modelResolver, environment)

        override fun getStageById(stageId: Long) =
            FishnetStageInfoRequest(stageId, sport, config, modelResolver, environment)

        override fun loadSeasons() =
            FishnetStageSeasonsRequest(sport, config, modelResolver, environment)

        // Uses the same request as getSeasonById, keyed by season.id, so stages come from the
        // season info request.
        override fun loadStagesForSeason(season: MotorsportSeason<*, *>) =
            FishnetSeasonInfoRequest(season.id, sport, config, modelResolver, environment)
    }

    /**
     * Always passes the Soccer constant, whatever sport the team or season belongs to.
     */
    private class FishnetSoccerDataLoader(
        val config: FishnetConfiguration,
        private val environment: LoadableEnvironment,
        private val modelResolver: CrossRequestModelResolver?,
    ) : SoccerDataLoader {
        override fun loadTeamSeasonStats(
            team: SoccerTeam,
            season: SoccerSeason,
        ) = FishnetTeamPlayerFactsRequest(team.id, season.id, Soccer, config, modelResolver, environment)
    }

    /**
     * Unlike the other loaders, it requires a non-null resolver.
     */
    private class FishnetTennisDataLoader(
        val config: FishnetConfiguration,
        val modelResolver: CrossRequestModelResolver,
        private val environment: LoadableEnvironment,
    ) : TennisDataLoader {
        /**
         * The id is picked in order: the singles team's tennisTeamId, then the doubles team's,
         * then team.id. A singles team whose tennisTeamId is null also fails the doubles cast, so
         * it falls back to team.id.
         */
        override fun loadTennisLastTournaments(team: TennisTeam) = FishnetTennisLastTournamentsRequest(
            (team as? FishnetTennisSinglesTeam)?.tennisTeamId ?: (team as? FishnetTennisDoublesTeam)?.tennisTeamId ?: team.id,
            config,
            modelResolver,
            environment,
        )

        override fun loadTennisCalendar(category: Category) =
            FishnetTennisCalendarRequest(category.id, config, modelResolver, environment)

        override fun loadTennisCompetitors(tournament: TennisTournament) =
            FishnetTennisCompetitorsRequest(tournament.id, config, environment, modelResolver)

        override fun loadTennisRanking(gender: Gender, type: TennisRankingType, limit: Int) =
            FishnetTennisRankingRequest(gender, type, limit, config, environment, modelResolver)
    }

    /**
     * This and the three classes below differ only in the sport constant they pass to the
     * motorsport base.
     */
    private class FishnetFormulaOneDataLoader(
        config: FishnetConfiguration,
        resolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
    ) : FishnetMotorsportDataLoader(FormulaOne, config, resolver, environment)

    /**
     * Pinned to Motorbikes even when getSportSpecificDataLoader matched a different
     * MotorbikesSport instance.
     */
    private class FishnetMotorbikesDataLoader(
        config: FishnetConfiguration,
        resolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
    ) : FishnetMotorsportDataLoader(Motorbikes, config, resolver, environment)

    private class FishnetRallyDataLoader(
        config: FishnetConfiguration,
        resolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
    ) : FishnetMotorsportDataLoader(Rally, config, resolver, environment)

    private class FishnetNascarDataLoader(
        config: FishnetConfiguration,
        resolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
    ) : FishnetMotorsportDataLoader(Nascar, config, resolver, environment)

    /**
     * Implements CyclingDataLoader directly instead of extending the motorsport base, though it
     * uses the same request classes pinned to Cycling.
     */
    private class FishnetCyclingDataLoader(
        val config: FishnetConfiguration,
        val modelResolver: CrossRequestModelResolver?,
        private val environment: LoadableEnvironment,
    ) : CyclingDataLoader {
        override fun getSeasonById(seasonId: Long) =
            FishnetSeasonInfoRequest(seasonId, Cycling, config, modelResolver, environment)

        override fun getStageById(stageId: Long) =
            FishnetStageInfoRequest(stageId, Cycling, config, modelResolver, environment)

        /**
         * Uses the same request as getSeasonById with season.id, so disciplines come from the
         * season info request.
         */
        override fun loadDisciplinesForSeason(season: CyclingSeason) =
            FishnetSeasonInfoRequest(season.id, Cycling, config, modelResolver, environment)

        override fun loadSeasons() =
            FishnetStageSeasonsRequest(Cycling, config, modelResolver, environment)
    }

    /**
     * Internal and holding the data source itself, so its request objects can reach the parent's
     * shared state.
     */
    internal class FishnetPesapalloDataLoader(
        val config: FishnetConfiguration,
        internal val environment: LoadableEnvironment,
        internal val modelResolver: CrossRequestModelResolver,
        internal val dataSource: FishnetDataSource,
    ) : PesapalloDataLoader {
        override fun loadSeasonMatches(season: PesapalloSeason): GenericRequest<List<PesapalloMatch>> =
            FishnetDataSourceFishnetPesapalloDataLoaderLoadSeasonMatchesClosure(this, season)

        override fun loadSeasonsForTournament(tournament: PesapalloTournament): GenericRequest<List<PesapalloSeason>> =
            FishnetDataSourceFishnetPesapalloDataLoaderLoadSeasonsForTournamentClosure(this, tournament)

        override fun loadTournaments(): CompetitionsRequest<PesapalloTournament> =
            FishnetDataSourceFishnetPesapalloDataLoaderLoadTournamentsClosure(this)

        /**
         * Computed at most once per loader; since each getSportSpecificDataLoader call builds a
         * new loader, the value is not shared across calls.
         */
        internal val finlandCategory by lazy(FishnetDataSourceFishnetPesapalloDataLoaderFinlandCategoryClosure2)
    }

    /**
     * The sport argument is used only for its type parameter S; only the tournament is passed on.
     */
    override fun <S : TournamentStage, T : Tournament> loadStagesForTournament(tournament: T, sport: Sport<*, S, T, *, *>): StagesRequest<S> =
        FishnetDataSourceLoadStagesForTournamentClosure<S>(this, tournament)

    /**
     * Unlike loadStagesForTournament, this passes the sport on with the stage id.
     */
    override fun <S : TournamentStage> getStageById(stageId: Long, sport: Sport<*, S, *, *, *>): StageRequest<S> =
        FishnetDataSourceGetStageByIdClosure<S>(this, stageId, sport)
}
