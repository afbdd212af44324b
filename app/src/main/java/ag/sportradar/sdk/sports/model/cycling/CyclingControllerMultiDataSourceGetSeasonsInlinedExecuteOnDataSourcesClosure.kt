/*
 * Loads the list of cycling seasons through the controller's executor and returns it as V. call()
 * gathers season-list requests from the data sources' cycling loaders, runs only the first, and
 * reads the seasons from its response.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsResponse
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class CyclingControllerMultiDataSourceGetSeasonsInlinedExecuteOnDataSourcesClosure<V>(
    private val controller: BaseController
) : Callable<V?> {

    // Runs the request of the first data source that provides one.
    override fun call(): V? {
        return controller
            .environment
            .dataSources
            .mapNotNull { (it.getSportSpecificDataLoader(Cycling) as CyclingDataLoader).loadSeasons() }
            .take(1)
            .let { requests ->
                controller.environment.executor.invokeAll(requests)
            }
            .map {
                val response = (it.get() as MotorsportSeasonsResponse)
                // as? List<Season> checks only for a List because element types are erased; get()
                // rethrows any task failure, and no request gives null.
                response.seasons as? List<Season>
            }
            .firstOrNull() as V?
    }
}
