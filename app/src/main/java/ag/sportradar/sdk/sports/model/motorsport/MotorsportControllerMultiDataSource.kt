/*
 * Answers motorsport season and stage queries by running background tasks over the environment's
 * data sources. Each public query comes as a pair: a form that takes a callback and a form that
 * returns a future. Both forms lead to one private builder per query. The builder wraps the
 * optional callback in a cancellable handler, wraps a Callable in a CallbackFutureTask that
 * reports through environment.callbackCaller, submits it to environment.executor, and returns a
 * TaskCallbackHandler. The future forms pass a null callback and read the result through
 * getFuture(). Motorbike variants add a single sport or a list of sports as a filter.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Motorbikes
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.Callable

/**
 * Controller generic over the season type S and the stage type ST; specificSport is the sport
 * passed to every getDataLoader call in this class.
 */
internal open class MotorsportControllerMultiDataSource<S : MotorsportSeason<*, *>, ST : MotorsportRaceStage<*, *>>(
    environment: LoadableEnvironment,
    internal val specificSport: Sport<*, *, *, *, *>
) : BaseController(environment), MotorsportController<S, ST> {

    override val logger: Logger = LoggerFactory.getLogger(MotorsportControllerMultiDataSource::class.java)

    @Suppress("UNCHECKED_CAST")
    internal fun getDataLoader(it: DataSource, sport: Sport<*, *, *, *, *>): MotorsportDataLoader {
        return it.getSportSpecificDataLoader(sport as Sport<*, *, *, *, MotorsportController<S, ST>>) as MotorsportDataLoader
    }

    /**
     * Passing a null callback means no handler is created, so the caller reads the result only
     * through the future.
     */
    override fun loadSeasons(): SimpleFuture<List<S>> = getSeasons(null).getFuture()

    override fun loadSeasons(callback: Callback<List<S>>): CallbackHandler = getSeasons(callback)

    /**
     * The list of bike types is handed as the filter to the seasons closure, not applied here.
     */
    fun loadSpecificMotorbikesSeasons(bikesType: List<MotorbikesSport>): SimpleFuture<List<S>> = getSeasons(null, bikesType).getFuture()

    fun loadSpecificMotorbikesSeasons(bikesType: List<MotorbikesSport>, callback: Callback<List<S>>): CallbackHandler = getSeasons(callback, bikesType)

    fun loadSpecificMotorbikesActiveSeason(bikesType: MotorbikesSport): SimpleFuture<S> = getActiveSeason(null, bikesType).getFuture()

    fun loadSpecificMotorbikesActiveSeason(bikesType: MotorbikesSport, callback: Callback<S>): CallbackHandler = getActiveSeason(callback, bikesType)

    fun loadSpecificMotorbikesActiveSeasons(bikesType: List<MotorbikesSport>): SimpleFuture<List<S>> = getAllActiveSeasons(null, bikesType).getFuture()

    fun loadSpecificMotorbikesActiveSeasons(bikesType: List<MotorbikesSport>, callback: Callback<List<S>>): CallbackHandler = getAllActiveSeasons(callback, bikesType)

    /**
     * The umbrella value Motorbikes takes the multi path with a null filter; any other single type
     * takes the single path with that type as filter. For example, Motorbikes calls
     * getMultiLastSeasonStages(null, null).
     */
    fun loadSpecificMotorbikesLastSeasonStages(bikesType: MotorbikesSport): SimpleFuture<List<ST>> =
        if (bikesType == Motorbikes) getMultiLastSeasonStages(null, null).getFuture()
        else getLastSeasonStages(null, bikesType).getFuture()

    fun loadSpecificMotorbikesLastSeasonStages(bikesType: MotorbikesSport, callback: Callback<List<ST>>): CallbackHandler =
        if (bikesType == Motorbikes) getMultiLastSeasonStages(callback, null)
        else getLastSeasonStages(callback, bikesType)

    /**
     * A list always takes the multi path, even when it holds one element.
     */
    fun loadSpecificMotorbikesLastSeasonStages(bikesType: List<MotorbikesSport>): SimpleFuture<List<ST>> = getMultiLastSeasonStages(null, bikesType).getFuture()

    fun loadSpecificMotorbikesLastSeasonStages(bikesType: List<MotorbikesSport>, callback: Callback<List<ST>>): CallbackHandler = getMultiLastSeasonStages(callback, bikesType)

    /**
     * No filter is passed, so any active season qualifies.
     */
    override fun loadActiveSeason(): SimpleFuture<S> = getActiveSeason(null).getFuture()

    override fun loadActiveSeason(callback: Callback<S>): CallbackHandler = getActiveSeason(callback)

    override fun loadStagesForSeason(season: S, callback: Callback<List<ST>>): CallbackHandler = getStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: S): SimpleFuture<List<ST>> = getStagesForSeason(season, null).getFuture()

    override fun getSeasonById(seasonId: Long, callback: Callback<S>): CallbackHandler = getSeason(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<S> = getSeason(seasonId, null).getFuture()

    override fun getStageById(stageId: Long, callback: Callback<ST>): CallbackHandler = getStage(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<ST> = getStage(stageId, null).getFuture()

    override fun loadLastSeasonStages(callback: Callback<List<ST>>): CallbackHandler = getLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<ST>> = getLastSeasonStages(null).getFuture()

    @Suppress("UNCHECKED_CAST")
    internal fun getSeasons(dataSource: DataSource): List<S>? {
        return getDataLoader(dataSource, specificSport).loadSeasons()?.let { environment.executor.submit(it).get() }?.seasons as? List<S>
    }

    private fun getSeasons(callback: Callback<List<S>>?, bikesFilter: List<MotorbikesSport>? = null): CallbackHandler {
        // The handler stays null for future-style calls; CallbackFutureTask and
        // TaskCallbackHandler both receive that null.
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<List<S>>(
            MotorsportControllerMultiDataSourceGetSeasonsInlinedExecuteOnDataSourcesClosure(this, this, bikesFilter) as Callable<List<S>>,
            handler,
            environment.callbackCaller)
        // Starts the work immediately; the returned handler wraps the submitted future and the
        // task.
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getActiveSeason(callback: Callback<S>?, bikesFilter: MotorbikesSport? = null): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<S?>(
            Callable {
                // mapNotNull drops sources whose loader returns no request, and take(1) keeps only
                // the first, so later sources are never queried.
                environment.dataSources.mapNotNull {
                    getDataLoader(it, specificSport).loadSeasons()
                }.take(1)
                .let { environment.executor.invokeAll(it) }
                .map {
                    // invokeAll has already waited for completion; get() rethrows a failed request
                    // as an ExecutionException, which fails the whole task.
                    it.get().let { response ->
                        val seasons = response.seasons as? List<S>
                        // Example: seasons [A inactive, B active sport X, C active sport Y]. A
                        // filter of Y gives C; no filter gives B.
                        return@map if (bikesFilter == null) seasons?.find { s -> s.isActive }
                        else seasons?.find { s -> s.isActive && s.sport == bikesFilter }
                    }
                }.firstOrNull()
            },
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getAllActiveSeasons(callback: Callback<List<S>>?, bikesFilter: List<MotorbikesSport>? = null): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        // The result type is nullable because the list is null when no data source yields a
        // request.
        val task = CallbackFutureTask<List<S>?>(
            Callable {
                environment.dataSources.mapNotNull {
                    getDataLoader(it, specificSport).loadSeasons()
                }.take(1)
                .let { environment.executor.invokeAll(it) }
                .map {
                    // Example with the seasons above: a filter of [X] gives [B], and [Motorbikes,
                    // X] gives [B, C]. An empty filter list is neither null nor contains
                    // Motorbikes, so it gives an empty list.
                    it.get().let { response ->
                        val seasons = response.seasons as? List<S>
                        // A filter containing Motorbikes itself keeps every active season
                        return@map if (bikesFilter != null && !bikesFilter.contains(Motorbikes)) seasons?.filter { s -> s.isActive && bikesFilter.contains(s.sport) }
                        else seasons?.filter { s -> s.isActive }
                    }
                }.firstOrNull()
            },
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    /**
     * The season is passed unchanged to the closure, which does the lookup and returns the stages
     * as a List of ST.
     */
    private fun getStagesForSeason(season: MotorsportSeason<*, *>, callback: Callback<List<ST>>?): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<List<ST>>(
            MotorsportControllerMultiDataSourceGetStagesForSeasonInlinedExecuteOnDataSourcesClosure(this, this, season) as Callable<List<ST>>,
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    /**
     * Single-filter path; a null filter is passed through to the closure unchanged.
     */
    private fun getLastSeasonStages(callback: Callback<List<ST>>?, bikesFilter: MotorbikesSport? = null): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<List<ST>>(
            MotorsportControllerMultiDataSourceGetLastSeasonStagesInlinedExecuteOnDataSourcesClosure(this, this, bikesFilter) as Callable<List<ST>>,
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    /**
     * Used both for explicit sport lists and, with a null filter, for the Motorbikes umbrella
     * value.
     */
    private fun getMultiLastSeasonStages(callback: Callback<List<ST>>?, bikesFilter: List<MotorbikesSport>? = null): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<List<ST>>(
            MotorsportControllerMultiDataSourceGetMultiLastSeasonStagesInlinedExecuteAllOnDataSourcesClosure(this, this, bikesFilter) as Callable<List<ST>>,
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    /**
     * The season id is forwarded to the closure; the result is cast to S without a check.
     */
    private fun getSeason(seasonId: Long, callback: Callback<S>?): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<S>(
            MotorsportControllerMultiDataSourceGetSeasonInlinedExecuteOnDataSourcesClosure(this, this, seasonId) as Callable<S>,
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }

    /**
     * The stage id is forwarded to the closure in the same way, and the result is cast to ST.
     */
    private fun getStage(stageId: Long, callback: Callback<ST>?): CallbackHandler {
        val handler = callback?.let {
            CancellableCallbackImpl(callback)
        }
        val task = CallbackFutureTask<ST>(
            MotorsportControllerMultiDataSourceGetStageInlinedExecuteOnDataSourcesClosure(this, this, stageId) as Callable<ST>,
            handler,
            environment.callbackCaller)
        return TaskCallbackHandler(handler, environment.executor.submit(task), task)
    }
}
