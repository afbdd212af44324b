/*
 * Loads the season list through the first data source whose loader builds a seasons request. It
 * runs that request on the environment executor and waits for it, then narrows the seasons to the
 * requested motorbike sports.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Motorbikes
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import java.util.concurrent.Callable

/**
 * Receives seasons filtered by types
 */
internal class MotorsportControllerMultiDataSourceGetSeasonsInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val multiDataSource: MotorsportControllerMultiDataSource<*, *>,
    private val bikesFilter: List<MotorbikesSport>?
) : Callable<List<Season>?> {

    /**
     * Null when no data source yields a request. A response of any type other than
     * MotorsportSeasonsResponse throws on the cast.
     */
    override fun call(): List<Season>? = controller.environment.dataSources
        .mapNotNull { dataSource ->
            multiDataSource.getDataLoader(dataSource, multiDataSource.specificSport).loadSeasons()
        }
        .take(1)
        .let { controller.environment.executor.invokeAll(it) }
        .map {
            ((it.get() as MotorsportSeasonsResponse).let { response ->
                if (bikesFilter != null && !bikesFilter.contains(Motorbikes))
                    // Filters only when a filter is given without Motorbikes. A filter of [X]
                    // keeps the seasons whose sport is X, while [Motorbikes, X] or a null filter
                    // returns every season.
                    response.seasons
                        .filter { season -> (season as MotorsportSeason<*, *>).sport in bikesFilter }
                else response.seasons
            })
        }
        .firstOrNull()

}
