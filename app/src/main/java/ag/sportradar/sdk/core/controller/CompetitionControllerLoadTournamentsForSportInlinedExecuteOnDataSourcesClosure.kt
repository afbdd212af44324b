/*
 * Loads every tournament of a sport as a Callable. The first request offered by the environment's
 * data sources runs on its executor, and the lists in its result's mapping values are merged into
 * one list.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import java.util.concurrent.Callable

class CompetitionControllerLoadTournamentsForSportInlinedExecuteOnDataSourcesClosure<T : Tournament>(private val controller: BaseController, private val sport: Sport<*, *, T, *, *>) : Callable<List<T>> {
    override fun call(): List<T> {
        // A data source that returns null is skipped, so when none offer a request the returned
        // list is empty.
        val requests = controller.environment.dataSources.mapNotNull {
            dataSource -> dataSource.loadCompetitionsForSport(sport)
        }
        // Only the first data source that offers a request is queried
        return controller.environment.executor.invokeAll(requests.take(1)).map { categories ->
            categories.get().mapping.values.flatten()
        }.flatten()
    }
}
