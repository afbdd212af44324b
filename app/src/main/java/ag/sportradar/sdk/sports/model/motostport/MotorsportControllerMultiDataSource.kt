/*
 * Loads motorsport seasons and stages for one sport by asking every configured data source, then
 * keeps only the first source's answer. Each public method pair shares one private builder. The
 * future form passes a null callback and hands the returned handler to getFuture. The callback
 * form passes the caller's callback through. Each builder wraps a Callable in a
 * CallbackFutureTask, submits it to the executor, and returns a TaskCallbackHandler that holds the
 * cancellable callback, the submitted task and the future.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.model.Sport
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.Callable

/**
 * S is the season type and ST the stage type that results are cast to; specificSport is handed to
 * every data source to pick its sport-specific loader.
 */
internal open class MotorsportControllerMultiDataSource<S : MotorsportSeason<*, *>, ST : MotorsportRaceStage<*, *>>(
    executor: ExecutorWrapper,
    dataSources: List<DataSource>,
    callbackCaller: CallbackCaller,
    internal val specificSport: Sport<*, *, *, *, *>,
) : BaseController(executor, dataSources, callbackCaller), MotorsportController<S, ST> {

    override val logger: Logger = LoggerFactory.getLogger(MotorsportControllerMultiDataSource::class.java)

    /**
     * The unchecked cast gives the sport the controller type argument that
     * getSportSpecificDataLoader needs, so it resolves to a MotorsportDataLoader; every call in
     * this class passes specificSport.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun getDataLoader(dataSource: DataSource, sport: Sport<*, *, *, *, *>?): MotorsportDataLoader =
        dataSource.getSportSpecificDataLoader(sport as Sport<*, *, *, *, MotorsportController<S, ST>>)

    /**
     * Future variants pass a null callback, so no callback is wrapped and the result is read only
     * through the returned future.
     */
    override fun loadSeasons(): SimpleFuture<List<S>?> = getFuture(getSeasons(null))

    override fun loadSeasons(callback: Callback<List<S>?>): CallbackHandler = getSeasons(callback)

    override fun loadActiveSeason(): SimpleFuture<S?> = getFuture(getActiveSeason(null))

    override fun loadActiveSeason(callback: Callback<S?>): CallbackHandler = getActiveSeason(callback)

    override fun loadStagesForSeason(season: S, callback: Callback<List<ST>?>): CallbackHandler =
        getStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: S): SimpleFuture<List<ST>?> = getFuture(getStagesForSeason(season, null))

    override fun getSeasonById(seasonId: Long, callback: Callback<S?>): CallbackHandler = getSeason(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<S?> = getFuture(getSeason(seasonId, null))

    override fun getStageById(stageId: Long, callback: Callback<ST?>): CallbackHandler = getStage(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<ST?> = getFuture(getStage(stageId, null))

    override fun loadLastSeasonStages(callback: Callback<List<ST>?>): CallbackHandler = getLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<ST>?> = getFuture(getLastSeasonStages(null))

    /**
     * Synchronous single-source lookup: submits that loader's task and blocks the calling thread
     * on get(). The result is null when seasons is not a List.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun getSeasons(dataSource: DataSource): List<S>? {
        return executor.submit(
            getDataLoader(dataSource, specificSport).loadSeasons()
        ).get().seasons as? List<S>
    }

    private fun getSeasons(callback: Callback<List<S>?>?): CallbackHandler {
        // With no callback there is nothing to cancel, so the handler and task receive null.
        val cancellableCallback =
            if (callback != null) CancellableCallbackImpl(callback) else null

        val future = CallbackFutureTask(
            object : Callable<List<S>?> {
                @Suppress("UNCHECKED_CAST")
                override fun call(): List<S>? {
                    // mapNotNull drops loaders that gave no task, so the results list can be
                    // shorter than dataSources.
                    val seasonsList = dataSources.map {
                        getDataLoader(it, specificSport).loadSeasons()
                    }.mapNotNull {
                        it
                    }

                    // invokeAll waits for every source's task, even though only the first result
                    // is kept; get() rethrows a failed task as an ExecutionException, which ends
                    // call().
                    val response =
                        executor.invokeAll(seasonsList).map { result ->
                            val response = result.get()
                            response.seasons as? List<S>
                        }

                    // Only the first data source's result is used
                    response.firstOrNull()?.let { return it }

                    // Reached when no source produced a task, or when the first result is null;
                    // later non-null results are not consulted. For example, if the first source
                    // yields null and the second yields three seasons, the answer is null.
                    return null
                }
            },
            cancellableCallback,
            callbackCaller
        )

        // The submitted task runs call() on the executor; the TaskCallbackHandler keeps both it
        // and the future so cancellation can reach them.
        val futureTask = executor.submit(future)

        return TaskCallbackHandler(
            cancellableCallback,
            futureTask,
            future
        )
    }

    /**
     * Same fan-out as getSeasons, but each source's list is reduced to its first season whose
     * isActive() is true. Seasons [ended, active A, active B] give A.
     */
    private fun getActiveSeason(callback: Callback<S?>?): CallbackHandler {
        val cancellableCallback =
            if (callback != null) CancellableCallbackImpl(callback) else null

        val future = CallbackFutureTask(
            object : Callable<S?> {
                @Suppress("UNCHECKED_CAST")
                override fun call(): S? {

                    val seasonsList = dataSources.map {
                        getDataLoader(it, specificSport).loadSeasons()
                    }.mapNotNull {
                        it
                    }

                    val response =
                        executor.invokeAll(seasonsList).map { result ->
                            val response = result.get()
                            (response.seasons as? List<S>)?.firstOrNull { it.isActive() }
                        }

                    // Only the first data source's result is used
                    response.firstOrNull()?.let { return it }

                    return null
                }
            },
            cancellableCallback,
            callbackCaller
        )

        val futureTask = executor.submit(future)

        return TaskCallbackHandler(
            cancellableCallback,
            futureTask,
            future
        )
    }

    /**
     * Accepts any MotorsportSeason, not only S. The Callable is a closure object built from this
     * controller and the season, and it does the per-source work.
     */
    private fun getStagesForSeason(
        season: MotorsportSeason<*, *>,
        callback: Callback<List<ST>?>?
    ): CallbackHandler {
        val cancellableCallback =
            if (callback != null) CancellableCallbackImpl(callback) else null

        val future = CallbackFutureTask(
            MotorsportControllerMultiDataSourceGetStagesForSeasonInlinedExecuteOnDataSourcesClosure(this, this, season),
            cancellableCallback,
            callbackCaller
        )

        val futureTask = executor.submit(future)

        return TaskCallbackHandler(
            cancellableCallback,
            futureTask,
            future
        )
    }

    private fun getLastSeasonStages(callback: Callback<List<ST>?>?): CallbackHandler {
        val cancellableCallback =
            if (callback != null) CancellableCallbackImpl(callback) else null

        val future = CallbackFutureTask(
            object : Callable<List<ST>?> {
                @Suppress("UNCHECKED_CAST")
                override fun call(): List<ST>? {
                    // Active season, otherwise the latest ended one
                    val seasonLdch = dataSources.map {
                        // Seasons are fetched one source at a time through the blocking
                        // single-source getSeasons before any stage request starts. The active
                        // season wins. Otherwise the ended season with the greatest startDate is
                        // picked: startDates X < Y < Z pick Z. A source with no seasons, or no
                        // candidate, maps to null.
                        getSeasons(it)?.let { seasons: List<S> ->
                            seasons.find { it.isActive() }
                                ?: seasons.filter { it.status?.isEnded == true }
                                    .sortedBy { it.startDate }
                                    .lastOrNull()
                        }?.let { season: S ->
                            getDataLoader(it, specificSport).loadStagesForSeason(season)
                        }
                    }.mapNotNull {
                        // Sources that found no season are dropped here, so the first remaining
                        // source's stages become the answer.
                        it
                    }

                    val response =
                        executor.invokeAll(seasonLdch).map { result ->
                            val response = result.get()
                            // Stages are sorted ascending by startDate before the cast; Kotlin's
                            // sortedBy places null startDates first. A null stages list gives
                            // null.
                            response.stages?.sortedBy { it.startDate } as? List<ST>
                        }

                    // Only the first data source's result is used
                    response.firstOrNull()?.let { return it }

                    return null
                }
            },
            cancellableCallback,
            callbackCaller
        )

        val futureTask = executor.submit(future)

        return TaskCallbackHandler(
            cancellableCallback,
            futureTask,
            future
        )
    }

    /**
     * Asks each source's getSeasonById task for this id; a season that is not an S becomes null
     * through the safe cast.
     */
    private fun getSeason(seasonId: Long, callback: Callback<S?>?): CallbackHandler {
        val cancellableCallback =
            if (callback != null) CancellableCallbackImpl(callback) else null

        val future = CallbackFutureTask(
            object : Callable<S?> {
                @Suppress("UNCHECKED_CAST")
                override fun call(): S? {
                    val seasonInfoList = dataSources.map {
                        getDataLoader(it, specificSport).getSeasonById(seasonId)
                    }.mapNotNull {
                        it
                    }

                    val response =
                        executor.invokeAll(seasonInfoList).map { result ->
                            val response = result.get()
                            response.season as? S
                        }

                    // Only the first data source's result is used
                    response.firstOrNull()?.let { return it }

                    return null
                }
            },
            cancellableCallback,
            callbackCaller
        )

        val futureTask = executor.submit(future)

        return TaskCallbackHandler(
            cancellableCallback,
            futureTask,
            future
        )
    }

    /**
     * Like getStagesForSeason, the Callable is a closure object built from this controller and the
     * stage id.
     */
    private fun getStage(stageId: Long, callback: Callback<ST?>?): CallbackHandler {
        val cancellableCallback =
            if (callback != null) CancellableCallbackImpl(callback) else null

        val future = CallbackFutureTask(
            MotorsportControllerMultiDataSourceGetStageInlinedExecuteOnDataSourcesClosure(this, this, stageId),
            cancellableCallback,
            callbackCaller
        )

        val futureTask = executor.submit(future)

        return TaskCallbackHandler(
            cancellableCallback,
            futureTask,
            future
        )
    }
}
