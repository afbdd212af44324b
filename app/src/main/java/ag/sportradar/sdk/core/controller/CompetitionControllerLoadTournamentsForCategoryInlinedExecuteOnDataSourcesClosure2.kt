/*
 * Loads the tournaments of one category for a sport as a Callable. Each data source in the
 * controller's environment may offer a request, the first offered request runs on the
 * environment's executor, and its competitions list is returned, or an empty list when that list
 * is null.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import java.util.concurrent.Callable

class CompetitionControllerLoadTournamentsForCategoryInlinedExecuteOnDataSourcesClosure2<T : Tournament>(private val controller: BaseController, private val category: Category, private val sport: Sport<*, *, T, *, *>) : Callable<List<T>> {
    override fun call(): List<T> {
        // A data source that returns null offers no request, so when none offer one, invokeAll
        // gets an empty list and the result is empty.
        val requests = controller.environment.dataSources.mapNotNull {
            dataSource -> dataSource.loadTournamentsForCategory(category, sport)
        }
        // Only the first data source that offers a request is queried
        return controller.environment.executor.invokeAll(requests.take(1)).map { competitions ->
            competitions.get().competitions
        }.map { it ?: emptyList() }.flatten()
    }
}
