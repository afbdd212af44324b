package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.response.StagesResponse
import java.util.concurrent.Callable

/**
 * Callable for fetching all the stages from a given [tournament]
 */
class CompetitionControllerLoadStagesForTournamentInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val tournament: Tournament,
    private val sport: Sport
) : Callable<Any> {
    /**
     * Only the first source offering a callable is invoked. A null stages list is treated as
     * empty, so the result is always a list, empty when no source answers.
     */
    override fun call(): Any {
        return controller.environment.dataSources.mapNotNull { f ->
            f.loadStagesForTournament(
                tournament = tournament,
                sport = sport
            )
        }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { t -> (t.get() as StagesResponse).stages }
            .map { it ?: emptyList<Any>() }
            .flatten()
    }
}
