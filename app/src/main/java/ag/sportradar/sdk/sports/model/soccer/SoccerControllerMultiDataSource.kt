/*
 * Loads soccer team season stats in the background. The returned handler wraps a task submitted to
 * the environment's executor. That task asks every data source's soccer loader for a request, runs
 * only the first non-null one, and passes the result to the optional callback through the
 * environment's callback caller.
 */
package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.response.TeamSeasonStatsResponse

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * SoccerControllerMultiDataSource is an implementation of [SoccerController] using multiple data sources.
 *
 * @constructor Create new instance of [SoccerControllerMultiDataSource].
 */
class SoccerControllerMultiDataSource(environment: LoadableEnvironment) :
    BaseController(environment),
    SoccerController {

    override val logger: Logger = LoggerFactory.getLogger(SoccerControllerMultiDataSource::class.java)

    override fun loadTeamSeasonStats(team: SoccerTeam, season: SoccerSeason, callback: Callback<TeamSeasonStatsResponse>?): CallbackHandler {
        // A null callback gives a null wrapper, but the task is still built and submitted.
        val cancellableCallback: CancellableCallbackImpl<TeamSeasonStatsResponse>? = if (callback != null) {
            CancellableCallbackImpl(callback)
        } else {
            null
        }

        val task = CallbackFutureTask({
            // Only the first data source providing a request is queried
            val requests = environment.dataSources
                .mapNotNull { it.getSportSpecificDataLoader(Soccer).loadTeamSeasonStats(team, season) }
                .take(1)
            // invokeAll blocks until the one request completes; if no source offered a request,
            // the list is empty and first() throws NoSuchElementException.
            environment.executor.invokeAll(requests)
                .map { it.get() }
                .first()
        }, cancellableCallback, environment.callbackCaller)

        val future = environment.executor.submit(task)
        // Bundles the callback wrapper, future and task into the handler returned to the caller.
        return TaskCallbackHandler(cancellableCallback, future, task)
    }
}
