package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import java.util.concurrent.Callable

/**
 * Runs on the environment executor; data sources returning null are skipped, so the result is
 * empty when none offers a request.
 */
class CompetitionControllerLoadTournamentsForCategoryInlinedExecuteOnDataSourcesClosure2(private val controller: BaseController, private val category: Category, private val sport: Sport) : Callable<List<*>> {
    override fun call(): List<*> {
        val requests = controller.environment.dataSources.mapNotNull {
            dataSource -> dataSource.loadTournamentsForCategory(category, sport)
        }
        // Only the first data source that offers a request is queried
        return controller.environment.executor.invokeAll(requests.take(1)).map { competitions ->
            competitions.get().competitions
        }.map { it ?: emptyList() }.flatten()
    }
}
