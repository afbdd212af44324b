/*
 * Fetches a stage by id from each of the controller's data sources at once, using the controller's
 * executor, and returns a single result.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.controller.BaseController
import java.util.concurrent.Callable

class MotorsportControllerMultiDataSourceGetStageInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val source: MotorsportControllerMultiDataSource<*, *>,
    private val stageId: Long
) : Callable<MotorsportRaceStage<*, *>?> {

    /**
     * invokeAll blocks until every request ends, and get() rethrows a failed one. Only the first
     * source's stage is returned: null if it is not a MotorsportRaceStage or if there are no
     * sources.
     */
    override fun call(): MotorsportRaceStage<*, *>? =
        controller
            .dataSources
            .mapNotNull {
                source.getDataLoader(it, source.specificSport)
                    .getStageById(stageId)
            }
            .let { controller.executor.invokeAll(it) }
            .map { it.get().stage }
            .map { it as? MotorsportRaceStage<*, *> }
            .firstOrNull()
}
