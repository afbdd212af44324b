/*
 * Exposes lookups of sports, categories, tournaments, seasons, stages, ranking tables and season
 * statistics, each in two forms: one returns a SimpleFuture, the other takes a Callback and
 * returns a CallbackHandler. Each future form passes a null callback to its callback form and
 * converts the returned handler with getFuture(). Every callback form follows the same steps: wrap
 * the callback, if any, in CancellableCallbackImpl, build a CallbackFutureTask around the query
 * logic and environment.callbackCaller, submit it to environment.executor, and return a
 * TaskCallbackHandler. The query logic reads environment.dataSources inside the submitted task, so
 * no data source is touched on the calling thread.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.loadable.getFuture
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.SeasonDetails
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics
import ag.sportradar.sdk.core.request.CompetitionRequest

import java.util.concurrent.Callable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Controller whose state is only the LoadableEnvironment handed to BaseController, so concurrent
 * calls share only that environment's executor, data sources and callback caller.
 */
open class CompetitionController(environment: LoadableEnvironment) : BaseController(environment) {
    /**
     * Overrides the base logger so log lines carry this controller's class name.
     */
    override val logger: Logger = LoggerFactory.getLogger(CompetitionController::class.java)

    /**
     * Future form: the null callback means no CancellableCallbackImpl is created and the result
     * reaches the caller only through the returned future.
     */
    fun getCategoryById(id: Long, sport: Sport<*, *, *, *, *>): SimpleFuture<Category> {
        return getCompetitionById<Category>(id, Category::class.java, sport, null).getFuture()
    }

    /**
     * The Category class is the key that getCompetitionById switches on to pick the data source
     * request.
     */
    fun getCategoryById(
        id: Long,
        sport: Sport<*, *, *, *, *>,
        callback: Callback<Category>
    ): CallbackHandler {
        return getCompetitionById(id, Category::class.java, sport, callback)
    }

    /**
     * T follows the tournament type of the given sport, but the lookup key is always
     * Tournament::class.java, because getCompetitionById matches only exact class objects.
     */
    fun <T : Tournament> getTournamentById(
        id: Long,
        sport: Sport<*, *, T, *, *>
    ): SimpleFuture<T> {
        return getCompetitionById<T>(id, Tournament::class.java, sport, null).getFuture()
    }

    fun <T : Tournament> getTournamentById(
        id: Long,
        sport: Sport<*, *, T, *, *>,
        callback: Callback<T>
    ): CallbackHandler {
        return getCompetitionById(id, Tournament::class.java, sport, callback)
    }

    fun getSeasonById(id: Long, sport: Sport<*, *, *, *, *>): SimpleFuture<Season> {
        return getCompetitionById<Season>(id, Season::class.java, sport, null).getFuture()
    }

    fun getSeasonById(
        id: Long,
        sport: Sport<*, *, *, *, *>,
        callback: Callback<Season>
    ): CallbackHandler {
        return getCompetitionById(id, Season::class.java, sport, callback)
    }

    /**
     * Stage lookups go through getStageByIdHelper rather than getCompetitionById.
     */
    fun <S : TournamentStage> getStageById(id: Long, sport: Sport<*, S, *, *, *>): SimpleFuture<S> {
        return getStageByIdHelper(id, sport, null).getFuture()
    }

    fun <S : TournamentStage> getStageById(
        id: Long,
        sport: Sport<*, S, *, *, *>,
        callback: Callback<S>
    ): CallbackHandler {
        return getStageByIdHelper(id, sport, callback)
    }

    fun loadSports(): SimpleFuture<List<Sport<*, *, *, *, *>>> {
        return loadSports(null).getFuture()
    }

    /**
     * A null callback is allowed; the loaded list is then only available through the handler or
     * the future built from it.
     */
    fun loadSports(callback: Callback<List<Sport<*, *, *, *, *>>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(Callable<List<Sport<*, *, *, *, *>>> {
            // Read inside the Callable, so the executor and data sources are taken from the
            // environment when the task runs, not when loadSports is called.
            val executor = environment.executor
            val dataSources = environment.dataSources
            // only the first data source offering the request is queried
            val taskList = dataSources.mapNotNull { dataSource ->
                dataSource.loadSports()
            }.take(1)
            // invokeAll blocks this task until every listed request has finished; because of
            // take(1), that is at most one request, and none when no data source offers one.
            val futureList = executor.invokeAll(taskList)
            // Merges the sports of all finished requests into one list, then passes it through a
            // set so equal sports appear once, keeping first-seen order; for example [a, b, a]
            // becomes [a, b].
            futureList.fold(mutableListOf<Sport<*, *, *, *, *>>()) { acc, future ->
                acc.addAll(future.get().sports)
                acc
            }.asSequence().toSet().toList()
        }, callbackImpl, environment.callbackCaller)
        // The submitted task itself waits on invokeAll using this same executor.
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Unlike the other future forms, this one builds its own task with a null callback instead of
     * delegating to the callback overload.
     */
    @Deprecated("Does not necessarily load all categories. Use loadCompetitionsForSport or loadTournamentsForSport instead. Will be removed in SDK version 4.0.", ReplaceWith("loadCompetitionsForSport(sport)"))
    fun loadCategoriesForSport(sport: Sport<*, *, *, *, *>): SimpleFuture<List<Category>> {
        // The query logic lives in the closure object, which receives this controller and the
        // sport.
        val task = CallbackFutureTask(CompetitionControllerLoadCategoriesForSportInlinedExecuteOnDataSourcesClosure(this, sport), null, environment.callbackCaller)
        val future = environment.executor.submit(task)
        // The handler is created only to be turned into a SimpleFuture with getFuture().
        return TaskCallbackHandler<List<Category>>(null, future, task).getFuture()
    }

    @Deprecated("Does not necessarily load all tournaments. Use loadCompetitionsForSport or loadTournamentsForSport instead. Will be removed in SDK version 4.0.", ReplaceWith("loadTournamentsForSport(sport)"))
    fun <T : Tournament> loadTournamentsForCategory(
        category: Category,
        sport: Sport<*, *, T, *, *>
    ): SimpleFuture<List<T>> {
        // Same pattern as loadCategoriesForSport, with the category also passed to the closure.
        val task = CallbackFutureTask(CompetitionControllerLoadTournamentsForCategoryInlinedExecuteOnDataSourcesClosure(this, category, sport), null, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler<List<T>>(null, future, task).getFuture()
    }

    /**
     * Future form of loadTournamentsForSport; the typed result list follows the sport's tournament
     * type T.
     */
    fun <T : Tournament> loadTournamentsForSport(
        sport: Sport<*, *, T, *, *>
    ): SimpleFuture<List<T>> {
        return loadTournamentsForSport(sport, null).getFuture()
    }

    /**
     * S and T are both tied to the sport, so the stages come back typed as that sport's stage
     * type.
     */
    fun <S : TournamentStage, T : Tournament> loadStagesForTournament(
        tournament: T,
        sport: Sport<*, S, T, *, *>
    ): SimpleFuture<List<S>> {
        return loadStagesForTournament(tournament, sport, null).getFuture()
    }

    /**
     * The result maps each category to the tournaments listed under it.
     */
    fun <T : Tournament> loadCompetitionsForSport(
        sport: Sport<*, *, T, *, *>
    ): SimpleFuture<Map<Category, List<T>>> {
        return loadCompetitionsForSport(sport, null).getFuture()
    }

    /**
     * Future form of getRankingTables; the list of tournament ids is passed on unchanged.
     */
    fun getRankingTables(
        tournamentIds: List<Long>,
        sport: Sport<*, *, *, *, *>
    ): SimpleFuture<List<RankingTable<Team<*>>>> {
        return getRankingTables(tournamentIds, sport, null).getFuture()
    }

    /**
     * The DetailsParams type D fixes the type of the returned season details.
     */
    fun <D : SeasonDetails<*>> getTournamentActiveSeasonDetails(
        tournament: Tournament,
        seasonDetailsParams: DetailsParams<D>
    ): SimpleFuture<D> {
        return getTournamentActiveSeasonDetails(tournament, seasonDetailsParams, null).getFuture()
    }

    /**
     * Future form of getTeamStatsForSeason, keyed by season id.
     */
    fun getTeamStatsForSeason(
        seasonId: Long,
        sport: Sport<*, *, *, *, *>
    ): SimpleFuture<Map<Season, Map<Team<*>, List<TeamStatistics>>>> {
        return getTeamStatsForSeason(seasonId, sport, null).getFuture()
    }

    /**
     * Shared by both getStageById forms; callback is null when the future form is used.
     */
    private fun <S : TournamentStage> getStageByIdHelper(
        id: Long,
        sport: Sport<*, S, *, *, *>,
        callback: Callback<S>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        // The closure receives this controller, the id and the sport.
        val task = CallbackFutureTask(CompetitionControllerGetStageByIdHelperInlinedExecuteOnDataSourcesClosure(this, id, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * The suppression covers the casts of sport and of the final result, which cannot be checked
     * at runtime because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Competition> getCompetitionById(
        id: Long,
        competitionClass: Class<*>,
        sport: Sport<*, *, *, *, *>,
        callback: Callback<T>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        // The Callable's result is the single competition found, or null as described below.
        val task = CallbackFutureTask(Callable<T> {
            val dataSources = environment.dataSources
            val taskList = dataSources.mapNotNull { dataSource ->
                val requestable: Any? = when (competitionClass) {
                    Season::class.java -> dataSource.getSeasonById<Competition>(id, sport)
                    // The sport is cast so its tournament type reads as Competition and fits the
                    // shared CompetitionRequest type.
                    Tournament::class.java -> dataSource.getTournamentById(id, sport as Sport<*, *, Competition, *, *>)
                    Category::class.java -> dataSource.getCategoryById(id, sport)
                    // not thrown: an unknown class simply yields no request
                    else -> RuntimeException("Unhandled ")
                }
                // Any value that is not a CompetitionRequest, including null or the exception
                // object, becomes null and is dropped by mapNotNull.
                requestable as? CompetitionRequest<Competition>
            }.take(1)
            // Collects the competition of each finished request; with at most one request the list
            // holds zero or one entry.
            environment.executor.invokeAll(taskList).fold(mutableListOf<Competition?>()) { acc, future ->
                acc.add(future.get().competition)
                acc
            }.firstOrNull() as T
        }, callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Deprecated callback form; the query logic lives in a separate closure class from the one
     * used by the future form.
     */
    @Deprecated("Does not necessarily load all categories. Use loadCompetitionsForSport or loadTournamentsForSport instead. Will be removed in SDK version 4.0.", ReplaceWith("loadCompetitionsForSport(sport, callback)"))
    fun loadCategoriesForSport(
        sport: Sport<*, *, *, *, *>,
        callback: Callback<List<Category>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerLoadCategoriesForSportInlinedExecuteOnDataSourcesClosure2(this, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Callback form of the deprecated per-category tournament load, passing the category and sport
     * to its closure.
     */
    @Deprecated("Does not necessarily load all tournaments. Use loadCompetitionsForSport or loadTournamentsForSport instead. Will be removed in SDK version 4.0.", ReplaceWith("loadTournamentsForSport(sport, callback)"))
    fun <T : Tournament> loadTournamentsForCategory(
        category: Category,
        sport: Sport<*, *, T, *, *>,
        callback: Callback<List<T>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerLoadTournamentsForCategoryInlinedExecuteOnDataSourcesClosure2(this, category, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Callback form; the closure receives this controller and the sport.
     */
    fun <T : Tournament> loadTournamentsForSport(
        sport: Sport<*, *, T, *, *>,
        callback: Callback<List<T>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerLoadTournamentsForSportInlinedExecuteOnDataSourcesClosure(this, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * The tournament whose stages are loaded is passed to the closure together with the sport.
     */
    fun <S : TournamentStage, T : Tournament> loadStagesForTournament(
        tournament: T,
        sport: Sport<*, S, T, *, *>,
        callback: Callback<List<S>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerLoadStagesForTournamentInlinedExecuteOnDataSourcesClosure(this, tournament, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Callback form of the category-to-tournaments load.
     */
    fun <T : Tournament> loadCompetitionsForSport(
        sport: Sport<*, *, T, *, *>,
        callback: Callback<Map<Category, List<T>>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerLoadCompetitionsForSportInlinedExecuteOnDataSourcesClosure(this, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * The closure for this call is built for all data sources, unlike the others, and receives
     * every tournament id at once.
     */
    fun getRankingTables(
        tournamentIds: List<Long>,
        sport: Sport<*, *, *, *, *>,
        callback: Callback<List<RankingTable<Team<*>>>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerGetRankingTablesInlinedExecuteAllOnDataSourcesClosure(this, tournamentIds, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * The closure receives the tournament and the details params, with no sport argument.
     */
    fun <D : SeasonDetails<*>> getTournamentActiveSeasonDetails(
        tournament: Tournament,
        seasonDetailsParams: DetailsParams<D>,
        callback: Callback<D>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerGetTournamentActiveSeasonDetailsInlinedExecuteOnDataSourcesClosure(this, tournament, seasonDetailsParams), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }

    /**
     * This callback form's map is keyed by TeamSeason, while the future form declares Season keys.
     */
    fun getTeamStatsForSeason(
        seasonId: Long,
        sport: Sport<*, *, *, *, *>,
        callback: Callback<Map<TeamSeason<*, *>, Map<Team<*>, List<TeamStatistics>>>>?
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(CompetitionControllerGetTeamStatsForSeasonInlinedExecuteOnDataSourcesClosure(this, seasonId, sport), callbackImpl, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackImpl, future, task)
    }
}
