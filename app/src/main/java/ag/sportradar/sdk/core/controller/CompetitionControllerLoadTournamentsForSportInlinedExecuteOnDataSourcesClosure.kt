package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import java.util.concurrent.Callable

/**
 * Flattens every category's competitions from the first data source's mapping into one list; a
 * null mapping yields an empty list.
 */
class CompetitionControllerLoadTournamentsForSportInlinedExecuteOnDataSourcesClosure(private val controller: BaseController, private val sport: Sport) : Callable<List<*>> {
    override fun call(): List<*> {
        val requests = controller.environment.dataSources.mapNotNull {
            dataSource -> dataSource.loadCompetitionsForSport(sport)
        }
        // Only the first data source that offers a request is queried
        return controller.environment.executor.invokeAll(requests.take(1)).map { categories ->
            categories.get().mapping?.values?.flatten()
        }.map { it ?: emptyList() }.flatten()
    }
}
