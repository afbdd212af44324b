/*
 * Loads a season's stages from each of the controller's data sources at once, using the
 * controller's executor, and returns a single list.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.controller.BaseController
import java.util.concurrent.Callable

class MotorsportControllerMultiDataSourceGetStagesForSeasonInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val source: MotorsportControllerMultiDataSource<*, *>,
    private val season: MotorsportSeason<*, *>
) : Callable<List<*>?> {

    /**
     * invokeAll waits for all requests to end. Only the first source's stages are returned: null
     * if there are no sources or if that value is not a List.
     */
    override fun call(): List<*>? =
        controller
            .dataSources
            .mapNotNull {
                source.getDataLoader(it, source.specificSport)
                    .loadStagesForSeason(season)
            }
            .let { controller.executor.invokeAll(it) }
            .map { it.get().stages }
            .map { it as? List<*> }
            .firstOrNull()
}
