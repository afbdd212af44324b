/*
 * Loads the tournaments of one category for a sport via the first data source that can build the
 * request, run on the environment's executor.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import java.util.concurrent.Callable

/**
 * Callable for fetching all the tournaments from a given [category]
 */
class CompetitionControllerLoadTournamentsForCategoryInlinedExecuteOnDataSourcesClosure<T : Tournament>(
    private val controller: BaseController,
    private val category: Category,
    private val sport: Sport<*, *, T, *, *>
) : Callable<List<T>> {
    override fun call(): List<T> {
        // The response's competitions field holds the tournaments; null there, or no request from
        // any source, yields an empty list.
        return controller.environment.dataSources.mapNotNull { f ->
            f.loadTournamentsForCategory(
                category = category,
                sport = sport
            )
        }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { t -> t.get().competitions }
            .map { it ?: emptyList() }
            .flatten()
    }
}
