/*
 * Implements the tennis loads by asking each data source in the environment for a tennis request
 * and running the first one it gets on the environment's executor. Each callback form wraps a
 * Callable and the optional callback in a CallbackFutureTask and submits it. It then returns a
 * TaskCallbackHandler holding the callback, the future and the task. The future forms call the
 * callback form with null and unwrap the handler through getFuture.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Gender

import java.time.Month
import java.util.concurrent.Callable
import java.util.concurrent.Future

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class TennisControllerMultiDataSource(
        environment: LoadableEnvironment
) : BaseController(environment), TennisController {

    override val logger: Logger = LoggerFactory.getLogger(TennisControllerMultiDataSource::class.java)


    /**
     * The same pattern holds for all four future methods: with no callback wrapped, the result is
     * read only through the future.
     */
    override fun loadTennisCalendar(
            category: Category
    ): SimpleFuture<Map<Month, List<TennisTournament>>> {
        return loadTennisCalendar(category, null).getFuture()
    }

    override fun loadTennisCompetitors(
            tournament: TennisTournament
    ): SimpleFuture<List<TennisTeam>> {
        return loadTennisCompetitors(tournament, null).getFuture()
    }

    override fun loadTennisLastTournaments(
            team: TennisTeam
    ): SimpleFuture<Map<Long, List<TennisTournament>>> {
        return loadTennisLastTournaments(team, null).getFuture()
    }

    override fun loadTennisRanking(
            gender: Gender,
            type: TennisRankingType,
            limit: Int
    ): SimpleFuture<List<TennisTeamRank>> {
        return loadTennisRanking(gender, type, limit, null).getFuture()
    }

    /**
     * Gets a future back from a handler through its resultTask; any other handler type throws, and
     * the four load methods here always return a TaskCallbackHandler.
     */
    internal fun <T> CallbackHandler.getFuture(): SimpleFuture<T> {
        return if (this !is TaskCallbackHandler<*>) {
            throw RuntimeException("Unexpected state.")
        } else {
            // The cast to Future<T> is unchecked at runtime; T matches because each caller unwraps
            // the handler of the load method that has the same result type.
            SimpleFuture(resultTask as Future<T>)
        }
    }

    override fun loadTennisCalendar(
            category: Category,
            callback: Callback<Map<Month, List<TennisTournament>>>?
    ): CallbackHandler {
        // Stays null when no callback is given, as in the future forms, and CallbackFutureTask
        // receives that null.
        val callbackContainer = callback?.let { CancellableCallbackImpl(callback) }
        val task = CallbackFutureTask(Callable {
            // mapNotNull drops the sources whose tennis loader returns no request; each source's
            // loader must be a TennisDataLoader, or the cast throws.
            val requests = environment.dataSources.mapNotNull {
                (it.getSportSpecificDataLoader(Tennis) as TennisDataLoader).loadTennisCalendar(category)
            }
            // take(1) keeps only the first request, so later sources never run, and invokeAll
            // blocks until it finishes. For example, with three sources where the first returns
            // null, only the second one's request runs.
            val responses = environment.executor.invokeAll(requests.take(1))
            // When no source gives a request, responses is empty and first() throws
            // NoSuchElementException; a failure from get() also propagates out of the Callable.
            responses.map {
                val response = it.get()
                response.calendar
            }.first()
        }, callbackContainer, environment.callbackCaller)
        // The outer task is submitted to the same executor that runs the inner request, and the
        // handler keeps both future and task for getFuture.
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackContainer, future, task)
    }

    /**
     * Same flow as the calendar load, but it returns the contesters of the first response.
     */
    override fun loadTennisCompetitors(
            tournament: TennisTournament,
            callback: Callback<List<TennisTeam>>?
    ): CallbackHandler {
        val callbackContainer = callback?.let { CancellableCallbackImpl(callback) }
        val task = CallbackFutureTask(Callable {
            val requests = environment.dataSources.mapNotNull {
                (it.getSportSpecificDataLoader(Tennis) as TennisDataLoader).loadTennisCompetitors(tournament)
            }
            val responses = environment.executor.invokeAll(requests.take(1))
            responses.map {
                val response = it.get()
                response.contesters
            }.first()
        }, callbackContainer, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackContainer, future, task)
    }

    /**
     * Same flow, but it returns the seasons map of the first response.
     */
    override fun loadTennisLastTournaments(
            team: TennisTeam,
            callback: Callback<Map<Long, List<TennisTournament>>>?
    ): CallbackHandler {
        val callbackContainer = callback?.let { CancellableCallbackImpl(callback) }
        val task = CallbackFutureTask(Callable {
            val requests = environment.dataSources.mapNotNull {
                (it.getSportSpecificDataLoader(Tennis) as TennisDataLoader).loadTennisLastTournaments(team)
            }
            val responses = environment.executor.invokeAll(requests.take(1))
            responses.map {
                val response = it.get()
                response.seasons
            }.first()
        }, callbackContainer, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackContainer, future, task)
    }

    /**
     * Same flow: gender, type and limit reach every source's loader unchanged, but only the first
     * non-null request runs.
     */
    override fun loadTennisRanking(
            gender: Gender,
            type: TennisRankingType,
            limit: Int,
            callback: Callback<List<TennisTeamRank>>?
    ): CallbackHandler {
        val callbackContainer = callback?.let { CancellableCallbackImpl(callback) }
        val task = CallbackFutureTask(Callable {
            val requests = environment.dataSources.mapNotNull {
                (it.getSportSpecificDataLoader(Tennis) as TennisDataLoader).loadTennisRanking(gender, type, limit)
            }
            val responses = environment.executor.invokeAll(requests.take(1))
            responses.map {
                val response = it.get()
                response.ranking
            }.first()
        }, callbackContainer, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackContainer, future, task)
    }

}
