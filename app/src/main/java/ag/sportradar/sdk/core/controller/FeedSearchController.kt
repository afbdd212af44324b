/*
 * Runs free-text searches for sport models, players and teams across the environment's data
 * sources, on the environment's executor. Each search has two forms. The callback form returns a
 * CallbackHandler. The future form calls the callback form with a null callback and turns the
 * handler into a SimpleFuture. The callback form builds a Callable that asks every data source for
 * a search request, keeps the first non-null one, runs it through the executor and flattens the
 * results, then submits that Callable as a CallbackFutureTask. Typed searches drop results that
 * are not the requested model type.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.loadable.getFuture
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.Callable

/**
 * Takes its data sources, executor and callback caller from the environment and holds no state of
 * its own besides the logger.
 */
class FeedSearchController(environment: LoadableEnvironment) : BaseController(environment) {

    override val logger: Logger = LoggerFactory.getLogger(FeedSearchController::class.java)

    /**
     * Passing null means no listener is notified, so the caller reads the list only through the
     * returned future. The limit defaults to 25 in every search here.
     */
    fun searchFor(searchTerm: String, searchLimit: Int = 25): SimpleFuture<List<SportRadarModel>> =
        searchFor(searchTerm, searchLimit, null).getFuture()

    fun searchForPlayersInSport(searchTerm: String, sport: Sport<*, *, *, *, *>, searchLimit: Int = 25): SimpleFuture<List<TeamPlayer<*>>> =
        searchForPlayersInSport(searchTerm, sport, searchLimit, null).getFuture()

    fun searchForTeamsInSport(searchTerm: String, sport: Sport<*, *, *, *, *>, searchLimit: Int = 25): SimpleFuture<List<Team<*>>> =
        searchForTeamsInSport(searchTerm, sport, searchLimit, null).getFuture()

    fun searchForPlayersInCategory(searchTerm: String, category: Category, searchLimit: Int = 25): SimpleFuture<List<TeamPlayer<*>>> =
        searchForPlayersInCategory(searchTerm, category, searchLimit, null).getFuture()

    fun searchForTeamsInCategory(searchTerm: String, category: Category, searchLimit: Int = 25): SimpleFuture<List<Team<*>>> =
        searchForTeamsInCategory(searchTerm, category, searchLimit, null).getFuture()

    fun searchFor(searchTerm: String, searchLimit: Int = 25, callback: Callback<List<SportRadarModel>>?): CallbackHandler {
        // A null callback leaves c null, so the task runs with nothing to notify.
        val c = callback?.let { CancellableCallbackImpl(it) }
        // only the first data source that supports the search is queried
        val target = object : Callable<List<SportRadarModel>> {
            // Every data source's searchFor is called during the mapping, even those after the
            // first usable one; a null return means that source offers no request. For example, if
            // the sources return null, A and B, only A is run. If no source offers a request, or
            // the chosen request's results are null, the result is an empty list.
            override fun call(): List<SportRadarModel> = environment.dataSources
                .map { it.searchFor(searchTerm, searchLimit, DataSource.SearchFilter.All) }
                .filterNotNull()
                .take(1)
                .let { searchRequests ->
                    environment.executor.invokeAll(searchRequests)
                        .map { it.get().results }
                        .filterNotNull()
                        .flatten()
                }
        }
        // The task runs target and reports its outcome to c through the environment's callback
        // caller.
        val task = CallbackFutureTask(target, c, environment.callbackCaller)
        val future = environment.executor.submit(task)
        // The handler keeps the wrapped callback, the executor's future and the task together for
        // the caller.
        return TaskCallbackHandler(c, future, task)
    }

    fun searchForPlayersInSport(searchTerm: String, sport: Sport<*, *, *, *, *>, searchLimit: Int = 25, callback: Callback<List<TeamPlayer<*>>>?): CallbackHandler {
        val c = callback?.let { CancellableCallbackImpl(it) }
        val target = object : Callable<List<TeamPlayer<*>>> {
            override fun call(): List<TeamPlayer<*>> = environment.dataSources
                .map { it.searchFor(searchTerm, searchLimit, DataSource.SearchFilter.PlayersForSport, sport) }
                .filterNotNull()
                .take(1)
                .let { searchRequests ->
                    environment.executor.invokeAll(searchRequests)
                        .map { it.get().results }
                        .map { r -> r?.mapNotNull { it as? TeamPlayer<*> } }
                        .filterNotNull()
                        .flatten()
                }
        }

        val task = CallbackFutureTask(target, c, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(c, future, task)
    }

    fun searchForTeamsInSport(
        searchTerm: String,
        sport: Sport<*, *, *, *, *>,
        searchLimit: Int = 25,
        callback: Callback<List<Team<*>>>?
    ): CallbackHandler {
        val c = callback?.let { CancellableCallbackImpl(it) }
        // Here the Callable is a separate class built from this controller, the term, the limit
        // and the sport. The task, submit and handler steps match the other searches.
        val target = FeedSearchControllerSearchForTeamsInSportInlinedExecuteOnDataSourcesClosure(this, searchTerm, searchLimit, sport)

        val task = CallbackFutureTask(target, c, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(c, future, task)
    }

    fun searchForPlayersInCategory(
        searchTerm: String,
        category: Category,
        searchLimit: Int = 25,
        callback: Callback<List<TeamPlayer<*>>>?
    ): CallbackHandler {
        val c = callback?.let { CancellableCallbackImpl(it) }
        val target = object : Callable<List<TeamPlayer<*>>> {
            override fun call(): List<TeamPlayer<*>> = environment.dataSources
                .map { it.searchFor(searchTerm, searchLimit, DataSource.SearchFilter.PlayersForCategory, null, category) }
                .filterNotNull()
                .take(1)
                .let { searchRequests ->
                    environment.executor.invokeAll(searchRequests)
                        .map { it.get().results }
                        .map { r -> r?.mapNotNull { it as? TeamPlayer<*> } }
                        .filterNotNull()
                        .flatten()
                }
        }

        val task = CallbackFutureTask(target, c, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(c, future, task)
    }

    fun searchForTeamsInCategory(
        searchTerm: String,
        category: Category,
        searchLimit: Int = 25,
        callback: Callback<List<Team<*>>>?
    ): CallbackHandler {
        val c = callback?.let { CancellableCallbackImpl(it) }
        val target = object : Callable<List<Team<*>>> {
            // Results that are not Team instances are dropped by the as? cast, so the list holds
            // only teams from the single chosen request.
            override fun call(): List<Team<*>> = environment.dataSources
                .map { it.searchFor(searchTerm, searchLimit, DataSource.SearchFilter.TeamsForCategory, null, category) }
                .filterNotNull()
                .take(1)
                .let { searchRequests ->
                    environment.executor.invokeAll(searchRequests)
                        .map { it.get().results }
                        .map { r -> r?.mapNotNull { it as? Team<*> } }
                        .filterNotNull()
                        .flatten()
                }
        }

        val task = CallbackFutureTask(target, c, environment.callbackCaller)
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(c, future, task)
    }
}
