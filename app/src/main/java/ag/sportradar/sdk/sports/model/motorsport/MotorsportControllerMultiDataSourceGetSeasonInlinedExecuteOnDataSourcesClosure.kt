/*
 * Fetches one motorsport season by id through the first data source whose loader can build a
 * request for it, then blocks on the environment executor for the result.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController
import java.util.concurrent.Callable

/**
 * Receive season by id
 */
internal class MotorsportControllerMultiDataSourceGetSeasonInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val multiDataSource: MotorsportControllerMultiDataSource<*, *>,
    private val seasonId: Long
) : Callable<MotorsportSeason<*, *>?> {

    /**
     * Suppose the sources are [A, B], A's loader returns null and B's returns a request: only B's
     * request runs. The result is null when no source gives a request, and also when the loaded
     * season is not a MotorsportSeason.
     */
    override fun call(): MotorsportSeason<*, *>? = controller.environment.dataSources
        .mapNotNull { dataSource ->
            multiDataSource.getDataLoader(dataSource, multiDataSource.specificSport)
                .getSeasonById(seasonId)
        }
        .take(1)
        .let { controller.environment.executor.invokeAll(it) }
        .map {
            (it.get() as SeasonInfoResponse).season as? MotorsportSeason<*, *>
        }
        .firstOrNull()
}
