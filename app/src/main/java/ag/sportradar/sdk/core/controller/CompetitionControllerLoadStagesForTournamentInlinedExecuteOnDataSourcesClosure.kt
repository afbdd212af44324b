/*
 * Loads a tournament's stages through the first data source that builds a request for it, executed
 * on the environment's executor, and returns them as a flat list.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.TournamentStage
import java.util.concurrent.Callable

/**
 * Callable for fetching all the stages from a given [tournament]
 */
class CompetitionControllerLoadStagesForTournamentInlinedExecuteOnDataSourcesClosure<S : TournamentStage, T : Tournament>(
    private val controller: BaseController,
    private val tournament: T,
    private val sport: Sport<*, S, T, *, *>
) : Callable<List<S>> {
    override fun call(): List<S> {
        // No source with a request, or a response whose stages are null, gives an empty list; get
        // rethrows the task's failure.
        return controller.environment.dataSources.mapNotNull { f ->
            f.loadStagesForTournament(
                tournament = tournament,
                sport = sport
            )
        }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { t -> t.get().stages }
            .map { it ?: emptyList() }
            .flatten()
    }
}
