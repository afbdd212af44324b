/*
 * Loads one cycling season by id through the controller's executor and returns it as V. call()
 * gathers season requests from the data sources' cycling loaders, runs only the first, and unwraps
 * the season from its response.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.sports.model.motorsport.SeasonInfoResponse
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class CyclingControllerMultiDataSourceGetSeasonInlinedExecuteOnDataSourcesClosure<V>(
    val controller: BaseController,
    private val seasonId: Long
) : Callable<V?> {

    // Runs the request of the first data source that provides one.
    override fun call(): V? {
        // Every data source is asked for a request before take(1) keeps the first non-null one.
        return controller
            .environment
            .dataSources
            .mapNotNull { (it.getSportSpecificDataLoader(Cycling) as CyclingDataLoader).getSeasonById(seasonId) }
            .take(1)
            .let { requests ->
                controller.environment.executor.invokeAll(requests)
            }
            .map {
                // get() blocks and rethrows a task failure; a non-cycling season or no request at
                // all yields null.
                val response = (it.get() as SeasonInfoResponse)
                response.season as? CyclingSeason
            }
            .firstOrNull() as V?
    }
}
