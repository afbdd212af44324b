package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.teammodels.SeasonDetails
import java.util.concurrent.Callable

/**
 * Callable for fetching a season details for a currently active [tournament].
 */
class CompetitionControllerGetTournamentActiveSeasonDetailsInlinedExecuteOnDataSourcesClosure<D : SeasonDetails<*>>(
    private val controller: BaseController,
    private val tournament: Tournament,
    private val params: DetailsParams<D>
) : Callable<D> {
    /**
     * At most one callable is run: the first source that can build one. A response without
     * details gives null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): D {
        return controller.environment.dataSources
            .mapNotNull { f ->
                f.getActiveSeasonDetailsForTournament(tournament, params)
            }
            .take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { f ->
                f.get().let {
                    // A null details value passes the nullable cast and is filtered out below,
                    // giving null.
                    it.details
                }
            }
            .asSequence()
            .filterNotNull()
            .firstOrNull() as D
    }
}
