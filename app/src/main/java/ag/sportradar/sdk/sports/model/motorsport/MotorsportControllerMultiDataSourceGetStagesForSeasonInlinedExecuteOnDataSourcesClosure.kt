/*
 * Loads the stages of a given season through the first data source whose loader builds a request
 * for them. It waits on the environment executor and returns the response's stage list untyped.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController

import java.util.concurrent.Callable

/**
 * Receive stages for season
 */
internal class MotorsportControllerMultiDataSourceGetStagesForSeasonInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val multiDataSource: MotorsportControllerMultiDataSource<*, *>,
    private val season: MotorsportSeason<*, *>
) : Callable<List<*>?> {

    /**
     * Null when no data source yields a request; otherwise it returns whatever stages the
     * SeasonInfoResponse holds.
     */
    override fun call(): List<*>? = controller.environment.dataSources
        .mapNotNull { dataSource ->
            multiDataSource.getDataLoader(dataSource, multiDataSource.specificSport)
                .loadStagesForSeason(season)
        }
        .take(1)
        .let { controller.environment.executor.invokeAll(it) }
        .map {
            (it.get() as SeasonInfoResponse).stages
        }
        .firstOrNull()
}
