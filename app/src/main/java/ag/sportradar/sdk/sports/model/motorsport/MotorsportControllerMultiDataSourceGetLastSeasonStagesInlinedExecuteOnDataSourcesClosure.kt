/*
 * Picks the last season of each data source and builds a stages request for it, then runs only the
 * first request and returns its race stages sorted by start date. The active season wins;
 * otherwise the ended season with the latest start date is used. A non-null bikesFilter limits
 * both choices to seasons whose sport equals it. The result is null when no source yields a
 * request or the executed request has no stages.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import java.util.concurrent.Callable

internal class MotorsportControllerMultiDataSourceGetLastSeasonStagesInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val owner: MotorsportControllerMultiDataSource<*, *>,
    private val bikesFilter: MotorbikesSport?
) :
    Callable<List<MotorsportRaceStage<*, *>>?> {

    override fun call(): List<MotorsportRaceStage<*, *>>? {
        val dataSources = controller.environment.dataSources
        val requests = arrayListOf<MotorsportSeasonInfoRequest>()
        for (dataSource in dataSources) {
            var request: MotorsportSeasonInfoRequest?
            if (bikesFilter == null) {
                // With ended seasons starting at A < B and none active, the ascending sort puts B
                // last, so lastOrNull picks B; null start dates sort first and never win over a
                // dated season.
                val lastSeason = owner.getSeasons(dataSource)?.let {
                    it.find { season -> season.isActive }
                        ?: it.asSequence().filter(EndedSeasonFilter).sortedWith(LastSeasonStartComparator()).lastOrNull()
                }
                request = lastSeason?.let {
                    owner.getDataLoader(dataSource, owner.specificSport).loadStagesForSeason(it)
                }
            } else {
                val lastSeason = owner.getSeasons(dataSource)?.let {
                    it.find { season -> season.isActive && season.sport == bikesFilter }
                        ?: it.asSequence().filter { season -> (season.status?.isEnded ?: false) && season.sport == bikesFilter }
                            .sortedWith(BikesLastSeasonStartComparator()).lastOrNull()
                }
                request = lastSeason?.let {
                    owner.getDataLoader(dataSource, owner.specificSport).loadStagesForSeason(it)
                }
            }
            // A source with no seasons, no qualifying season or no loader request adds nothing, so
            // the request that runs may come from a later source.
            request?.let { requests.add(it) }
        }
        // only the first collected request is executed
        return controller.environment.executor.invokeAll(requests.take(1))
            .map { it.get().stages?.filterIsInstance<MotorsportRaceStage<*, *>>()?.sortedWith(StageStartComparator()) }.firstOrNull()
    }
}
