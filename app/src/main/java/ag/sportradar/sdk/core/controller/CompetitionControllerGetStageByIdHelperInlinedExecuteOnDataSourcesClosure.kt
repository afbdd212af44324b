/*
 * Runs the stage-by-id request of the first data source able to build one on the environment's
 * executor and returns the stage from that response.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage
import java.util.concurrent.Callable

/**
 * Callable for fetching a stage with the given [id] from the datasources
 */
class CompetitionControllerGetStageByIdHelperInlinedExecuteOnDataSourcesClosure<S : TournamentStage>(
    private val controller: BaseController,
    private val id: Long,
    private val sport: Sport<*, S, *, *, *>
) : Callable<S> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): S {
        // If no source builds a callable, firstOrNull yields null; get blocks until the task ends
        // and rethrows its failure.
        return controller.environment.dataSources
            .mapNotNull { f -> f.getStageById(id, sport) }
            .take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { f ->
                f.get().let {
                    it.stage
                }
            }
            .firstOrNull() as S
    }
}
