/*
 * Loads a sport's categories through the first data source that returns a request, run on the
 * environment's executor, and hands back the response's competitions list.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Category
import java.util.concurrent.Callable

/**
 * Callable for fetching all the categories from a given [sport]
 */
class CompetitionControllerLoadCategoriesForSportInlinedExecuteOnDataSourcesClosure2(
    private val controller: BaseController,
    private val sport: Sport<*, *, *, *, *>
) : Callable<List<Category>> {
    override fun call(): List<Category> {
        // take(1) means at most one task runs; null competitions become an empty list, as does the
        // case where no source answers.
        return controller.environment.dataSources.mapNotNull { f ->
            f.loadCategoriesForSport(
                sport = sport
            )
        }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { t -> t.get().competitions }
            .map { it ?: emptyList() }
            .flatten()

    }
}
