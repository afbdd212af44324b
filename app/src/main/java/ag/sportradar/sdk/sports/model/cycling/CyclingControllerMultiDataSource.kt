/*
 * Loads cycling seasons, stages, stage disciplines and discipline lists from the environment's
 * data sources, and offers each query both as a future and through a callback. Every public
 * overload forwards to a private helper: the callback form passes its callback, and the future
 * form passes null and then calls getFuture on the returned handler. Each helper wraps a non-null
 * callback in a CancellableCallbackImpl and builds a CallbackFutureTask around the query work. It
 * then submits that task to the environment executor and returns a TaskCallbackHandler. The query
 * work either runs inline as a Callable or goes to a closure class that receives this controller
 * and, for lookups by id, the id.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsResponse
import ag.sportradar.sdk.sports.model.motorsport.SeasonInfoResponse
import ag.sportradar.sdk.sports.model.motorsport.getFuture
import java.util.concurrent.Callable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The constructor is internal, so only code in the same module can create this controller. Every
 * helper below reads its executor, data sources and callback caller from environment.
 */
open class CyclingControllerMultiDataSource internal constructor(environment: LoadableEnvironment):
    BaseController(environment),
    CyclingController {

    /**
     * Overrides the logger declared by a supertype, so log output is tagged with this class.
     */
    override val logger: Logger = LoggerFactory.getLogger(CyclingControllerMultiDataSource::class.java)

    override fun loadSeasons(): SimpleFuture<List<CyclingSeason>> {
        // With no callback, the result reaches the caller only through the future that getFuture
        // builds from the handler.
        return getSeasons(null).getFuture()
    }

    override fun loadSeasons(callback: Callback<List<CyclingSeason>>): CallbackHandler {
        return getSeasons(callback)
    }

    override fun loadActiveSeason(): SimpleFuture<CyclingSeason> {
        return getActiveSeason(null).getFuture()
    }

    override fun loadActiveSeason(callback: Callback<CyclingSeason>): CallbackHandler {
        return getActiveSeason(callback)
    }

    override fun loadDisciplinesForSeason(
        season: CyclingSeason,
        callback: Callback<List<CyclingStageDiscipline>>
    ): CallbackHandler {
        return getDisciplinesForSeason(season, callback)
    }

    override fun loadDisciplinesForSeason(season: CyclingSeason): SimpleFuture<List<CyclingStageDiscipline>> {
        return getDisciplinesForSeason(season, null).getFuture()
    }

    override fun getSeasonById(seasonId: Long, callback: Callback<CyclingSeason>): CallbackHandler {
        return getSeason(seasonId, callback)
    }

    override fun getSeasonById(seasonId: Long): SimpleFuture<CyclingSeason> {
        return getSeason(seasonId, null).getFuture()
    }

    override fun getStageById(stageId: Long, callback: Callback<CyclingRaceStage>): CallbackHandler {
        return getStage(stageId, callback)
    }

    override fun getStageById(stageId: Long): SimpleFuture<CyclingRaceStage> {
        return getStage(stageId, null).getFuture()
    }

    override fun loadLastSeasonDisciplines(callback: Callback<List<CyclingStageDiscipline>>): CallbackHandler {
        return getLastSeasonDisciplines(callback)
    }

    override fun loadLastSeasonDisciplines(): SimpleFuture<List<CyclingStageDiscipline>> {
        return getLastSeasonDisciplines(null).getFuture()
    }

    /**
     * Blocking seasons lookup against a single data source, used by getLastSeasonDisciplines for
     * each source. The loader's seasons work is submitted to the executor, and get waits on the
     * calling thread until it finishes. The method returns null when the loader offers no work or
     * the response's seasons is not a List. A loader that is not a CyclingDataLoader makes the
     * cast throw.
     */
    internal fun getSeasons(dataSource: DataSource): List<CyclingSeason>? {
        return ((dataSource.getSportSpecificDataLoader(Cycling) as CyclingDataLoader).loadSeasons()
            ?.let { environment.executor.submit(it).get() })?.seasons
                .takeIf { it is List<*> } as List<CyclingSeason>?
    }

    override fun getStageDisciplineById(stageDisciplineId: Long, callback: Callback<CyclingStageDiscipline>): CallbackHandler {
        return getStageDiscipline(stageDisciplineId, callback)
    }

    override fun getStageDisciplineById(stageDisciplineId: Long): SimpleFuture<CyclingStageDiscipline> {
        return getStageDiscipline(stageDisciplineId, null).getFuture()
    }

    /**
     * The seasons work lives in a closure that receives only this controller and no id. This
     * helper adds just the callback wrapping and the submission.
     */
    private fun getSeasons(callback: Callback<List<CyclingSeason>>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(CyclingControllerMultiDataSourceGetSeasonsInlinedExecuteOnDataSourcesClosure<List<CyclingSeason>>(this), cancellationCallback, environment.callbackCaller)
                .let {
                    // The task is submitted before the handler exists, so the query may already be
                    // running when the caller gets the handler. The handler bundles the callback,
                    // the executor's future and the task.
                    TaskCallbackHandler(
                        cancellationCallback,
                        environment.executor.submit(it),
                        it)
                }
        }
    }

    /**
     * The result is the first season with isActive from the first data source that offers seasons
     * work. It is null when no source offers work or when none of that source's seasons is active.
     */
    private fun getActiveSeason(callback: Callback<CyclingSeason>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(Callable<CyclingSeason?> {
                // map and mapNotNull process the whole list before take(1). Every source's loader
                // is fetched and asked for loadSeasons, but only the first non-null work item
                // runs. Example: with sources A and B, where A returns null and B returns work,
                // only B's work goes to invokeAll, which blocks until that work completes.
                environment.dataSources
                    .map { it.getSportSpecificDataLoader(Cycling) }
                    .mapNotNull { (it as CyclingDataLoader).loadSeasons() }
                    // only the first available data source is queried
                    .take(1)
                    .let { environment.executor.invokeAll(it) }
                    .map { future ->
                        ((future.get() as MotorsportSeasonsResponse).seasons as? List<CyclingSeason>)
                            ?.firstOrNull { it.isActive }
                    }
                    .firstOrNull()
            }, cancellationCallback, environment.callbackCaller)
                .let {
                    TaskCallbackHandler(
                        cancellationCallback,
                        environment.executor.submit(it),
                        it)
                }
        }
    }

    /**
     * Same first-source pattern as the active-season query, but it asks each loader for the given
     * season's disciplines.
     */
    private fun getDisciplinesForSeason(season: CyclingSeason,
                           callback: Callback<List<CyclingStageDiscipline>>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(Callable<List<CyclingStageDiscipline>?> {
                // The result is the stages of the SeasonInfoResponse. It is null when stages is
                // not a List or when no source returns work for this season.
                environment.dataSources
                    .map { it.getSportSpecificDataLoader(Cycling) }
                    .mapNotNull { (it as CyclingDataLoader).loadDisciplinesForSeason(season) }
                    .take(1)
                    .let { environment.executor.invokeAll(it) }
                    .map { future ->
                        (future.get() as SeasonInfoResponse).stages as? List<CyclingStageDiscipline>
                    }
                    .firstOrNull()
            }, cancellationCallback, environment.callbackCaller).let {
                TaskCallbackHandler(
                    cancellationCallback,
                    environment.executor.submit(it),
                    it)
            }
        }
    }

    /**
     * Picks one season per data source and loads its disciplines from the first source that yields
     * work. The stages are sorted by ascending startDate inside the task, so the callback and the
     * future both receive them in that order.
     */
    private fun getLastSeasonDisciplines(callback: Callback<List<CyclingStageDiscipline>>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(Callable<List<CyclingStageDiscipline>?> {
                // mapNotNull is eager, so getSeasons runs one at a time and blocking for every
                // data source, and disciplines work is requested from each qualifying source,
                // before take(1) keeps the first.
                environment.dataSources
                    .mapNotNull {
                        // A source adds nothing when getSeasons returns null or when it has
                        // neither an active season nor an ended one.
                        getSeasons(it)?.let { seasons ->
                            // the active season, otherwise the latest ended one
                            (seasons.firstOrNull { season -> season.isActive } ?:
                                seasons
                                .filter {
                                    // A null status counts as not ended. sortedBy followed by
                                    // lastOrNull picks the ended season with the latest startDate.
                                    // For example, of two ended seasons the one that starts later
                                    // wins, and an empty ended list yields null.
                                    it.status?.isEnded ?: false
                                }
                                .sortedBy { season -> season.startDate }
                                    .lastOrNull())?.let { season -> (it.getSportSpecificDataLoader(Cycling) as CyclingDataLoader)
                                .loadDisciplinesForSeason(season) }

                    } }
                    .take(1)
                    .let { environment.executor.invokeAll(it) }
                    .map { future ->
                        ((future.get() as SeasonInfoResponse).stages as? List<CyclingStageDiscipline>)
                            ?.sortedBy { it.startDate }
                    }
                    .firstOrNull()
            }, cancellationCallback, environment.callbackCaller)
                .let {
                    TaskCallbackHandler(
                        cancellationCallback,
                        environment.executor.submit(it),
                        it)
                }
        }
    }

    /**
     * The lookup by seasonId is done by a closure that receives this controller and the id. The
     * helper only wraps the callback and submits the task.
     */
    private fun getSeason(seasonId: Long, callback: Callback<CyclingSeason>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(CyclingControllerMultiDataSourceGetSeasonInlinedExecuteOnDataSourcesClosure<CyclingSeason>(this,seasonId), cancellationCallback, environment.callbackCaller)
                .let {
                    TaskCallbackHandler(
                        cancellationCallback,
                        environment.executor.submit(it),
                        it)
                }
        }
    }

    /**
     * Same shape as getSeason: a closure given this controller and stageId does the work, and the
     * result is typed as CyclingRaceStage.
     */
    private fun getStage(stageId: Long, callback: Callback<CyclingRaceStage>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(CyclingControllerMultiDataSourceGetStageInlinedExecuteOnDataSourcesClosure<CyclingRaceStage>(this,stageId), cancellationCallback, environment.callbackCaller)
                .let {
                    TaskCallbackHandler(
                        cancellationCallback,
                        environment.executor.submit(it),
                        it)
                }
        }
    }

    /**
     * Although the parameter is named stageId, it holds the stage discipline id forwarded from
     * getStageDisciplineById.
     */
    private fun getStageDiscipline(stageId: Long, callback: Callback<CyclingStageDiscipline>?): CallbackHandler {
        return callback?.let { CancellableCallbackImpl(it) }.let { cancellationCallback ->
            CallbackFutureTask(CyclingControllerMultiDataSourceGetStageDisciplineInlinedExecuteOnDataSourcesClosure<CyclingStageDiscipline>(this,stageId), cancellationCallback, environment.callbackCaller)
                .let {
                    TaskCallbackHandler(
                        cancellationCallback,
                        environment.executor.submit(it),
                        it)
                }
        }
    }
}
