/*
 * Fetches one race stage by id through the first data source whose loader builds a stage request,
 * then waits on the environment executor for the result.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController

import java.util.concurrent.Callable

/**
 * Receive stage by id
 */
internal class MotorsportControllerMultiDataSourceGetStageInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val multiDataSource: MotorsportControllerMultiDataSource<*, *>,
    private val stageId: Long
) : Callable<MotorsportRaceStage<*, *>?> {

    /**
     * Null when no source yields a request, or when the loaded stage is not a MotorsportRaceStage.
     */
    override fun call(): MotorsportRaceStage<*, *>? = controller.environment.dataSources
        .mapNotNull { dataSource ->
            multiDataSource.getDataLoader(dataSource, multiDataSource.specificSport)
                .getStageById(stageId)
        }
        .take(1)
        .let { controller.environment.executor.invokeAll(it) }
        .map {
            (it.get() as StageInfoResponse).stage as? MotorsportRaceStage<*, *>
        }
        .firstOrNull()
}
