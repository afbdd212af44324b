/*
 * Loads Pesapallo tournaments, seasons and matches from the environment's data sources, either as
 * a future or through a callback. Each public method delegates to a private builder. The builder
 * asks every source's Pesapallo loader for a request, keeps the first non-null one and runs it
 * inside a CallbackFutureTask. That task is submitted to the same executor, and a
 * TaskCallbackHandler holds the future and the task. The future variants pass a null callback and
 * unwrap the handler with getFuture.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import java.util.concurrent.Callable
import java.util.concurrent.Future
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PesapalloControllerMultiDataSource(environment: LoadableEnvironment) : BaseController(environment), PesapalloController {

    override val logger: Logger = LoggerFactory.getLogger(PesapalloControllerMultiDataSource::class.java)


    override fun loadTournaments(): SimpleFuture<List<PesapalloTournament>> {
        return getFuture(getLastSeasonStages(null))
    }

    override fun loadTournaments(callback: Callback<List<PesapalloTournament>>): CallbackHandler {
        return getLastSeasonStages(callback)
    }

    override fun loadSeasonsForTournament(tournament: PesapalloTournament): SimpleFuture<List<PesapalloSeason>> {
        return getFuture(getSeasonsForTournament(tournament, null))
    }

    override fun loadSeasonsForTournament(tournament: PesapalloTournament, callback: Callback<List<PesapalloSeason>>): CallbackHandler {
        return getSeasonsForTournament(tournament, callback)
    }

    override fun loadMatchesForSeason(season: PesapalloSeason): SimpleFuture<List<PesapalloMatch>> {
        return getFuture(getMatchesForSeason(season, null))
    }

    override fun loadMatchesForSeason(season: PesapalloSeason, callback: Callback<List<PesapalloMatch>>): CallbackHandler {
        return getMatchesForSeason(season, callback)
    }

    /**
     * Exposes a handler's submitted result task as a typed future. Every builder in this class
     * returns a TaskCallbackHandler, so they never reach the exception. The cast is unchecked, so
     * T must match the builder's result type.
     */
    private fun <T> getFuture(handler: CallbackHandler): SimpleFuture<T> {
        if (handler is TaskCallbackHandler<*>) {
            return SimpleFuture(handler.resultTask as Future<T>)
        } else {
            throw RuntimeException("Unexpected state.")
        }
    }

    private fun getLastSeasonStages(callback: Callback<List<PesapalloTournament>>?): CallbackHandler {
        // A callback is wrapped only when the caller supplied one; future-only calls leave this
        // null.
        val cancellableCallback = if (callback != null) CancellableCallbackImpl(callback) else null
        // Every source's loader is asked to build a request, and sources returning null are
        // dropped. For example, with sources A (null), B and C, both B and C build requests, but
        // only B's is kept. The cast throws if a source's loader is not a PesapalloDataLoader.
        val lastSeasonStageCallable = {
            // Take from all dataSources but only first result
            environment.dataSources.mapNotNull {
                val dataLoader = it.getSportSpecificDataLoader(Pesapallo) as PesapalloDataLoader
                dataLoader.loadTournaments()
            }.take(1)
        }
        val resultListsTask = CallbackFutureTask(
                Callable {
                    // invokeAll blocks until the kept request finishes, and get() rethrows its
                    // failure. If no source yields a request, the list is empty and the result is
                    // null.
                    environment.executor.invokeAll(lastSeasonStageCallable()).map {
                        val response = it.get()
                        response.competitions
                    }.firstOrNull()
                },
                cancellableCallback,
                environment.callbackCaller
        )

        // The wrapping task also runs on the executor, so this call returns at once. The handler
        // receives the callback, the submitted future and the task.
        val resultTask = environment.executor.submit(resultListsTask)
        return TaskCallbackHandler(cancellableCallback, resultTask, resultListsTask)
    }

    /**
     * Same flow as getLastSeasonStages, but the result is read from the request's value field
     * rather than from competitions.
     */
    private fun getSeasonsForTournament(tournament: PesapalloTournament, callback: Callback<List<PesapalloSeason>>?): CallbackHandler {
        val cancellableCallback = if (callback != null) CancellableCallbackImpl(callback) else null
        val seasonsForStageCallable = {
            // Take from all dataSources but only first result
            environment.dataSources.mapNotNull {
                val dataLoader = it.getSportSpecificDataLoader(Pesapallo) as PesapalloDataLoader
                dataLoader.loadSeasonsForTournament(tournament)
            }.take(1)
        }
        val resultListsTask = CallbackFutureTask(
                Callable {
                    environment.executor.invokeAll(seasonsForStageCallable()).map {
                        val response = it.get()
                        response.value
                    }.firstOrNull()
                },
                cancellableCallback,
                environment.callbackCaller
        )

        val resultTask = environment.executor.submit(resultListsTask)
        return TaskCallbackHandler(cancellableCallback, resultTask, resultListsTask)
    }

    /**
     * Same flow again, using loadSeasonMatches and the value field.
     */
    private fun getMatchesForSeason(season: PesapalloSeason, callback: Callback<List<PesapalloMatch>>?): CallbackHandler {
        val cancellableCallback = if (callback != null) CancellableCallbackImpl(callback) else null
        val matchesForSeasonCallable = {
            // Take from all dataSources but only first result
            environment.dataSources.mapNotNull {
                val dataLoader = it.getSportSpecificDataLoader(Pesapallo) as PesapalloDataLoader
                dataLoader.loadSeasonMatches(season)
            }.take(1)
        }
        val resultListsTask = CallbackFutureTask(
                Callable {
                    environment.executor.invokeAll(matchesForSeasonCallable()).map {
                        val response = it.get()
                        response.value
                    }.firstOrNull()
                },
                cancellableCallback,
                environment.callbackCaller
        )

        val resultTask = environment.executor.submit(resultListsTask)
        return TaskCallbackHandler(cancellableCallback, resultTask, resultListsTask)
    }
}
