/*
 * Loads one stage by id as a CyclingStageDiscipline through the controller's executor. The first
 * data source that returns a stage request has that request run, and its stage is unwrapped.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.sports.model.motorsport.StageInfoResponse
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class CyclingControllerMultiDataSourceGetStageDisciplineInlinedExecuteOnDataSourcesClosure<V>(
    private val controller: BaseController,
    private val stageId: Long
) : Callable<V?> {

    // Runs the request of the first data source that provides one.
    override fun call(): V? {
        return controller.environment.dataSources
            .mapNotNull { (it.getSportSpecificDataLoader(Cycling) as CyclingDataLoader).getStageById(stageId) }
            .take(1)
            .let { requests -> controller.environment.executor.invokeAll(requests) }
            .map { (it.get() as StageInfoResponse).stage as? CyclingStageDiscipline }
            .firstOrNull() as V?
    }
}
