package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.teammodels.SeasonDetails
import ag.sportradar.sdk.core.response.DetailsResponse
import java.util.concurrent.Callable

/**
 * Callable for fetching a season details for a currently active [tournament].
 */
class CompetitionControllerGetTournamentActiveSeasonDetailsInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val tournament: Tournament,
    private val params: DetailsParams
) : Callable<Any> {
    /**
     * At most one callable is run: the first source that can build one. Its details are cast to
     * SeasonDetails, so a response carrying another details type throws rather than returning
     * null.
     */
    override fun call(): Any? {
        return controller.environment.dataSources
            .mapNotNull { f ->
                f.getActiveSeasonDetailsForTournament(
                    tournament = tournament,
                    params = params
                )
            }
            .take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { f ->
                (f.get() as DetailsResponse).let {
                    // A null details value passes the nullable cast and is filtered out below,
                    // giving null.
                    it.details as SeasonDetails?
                }
            }
            .asSequence()
            .filterNotNull()
            .firstOrNull()
    }
}
