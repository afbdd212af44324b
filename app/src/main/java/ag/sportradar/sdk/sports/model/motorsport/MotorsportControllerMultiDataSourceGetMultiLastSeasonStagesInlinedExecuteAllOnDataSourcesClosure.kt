/*
 * For each data source, builds one stages request per sport from that sport's last season, then
 * runs only the first source's requests and merges their race stages into one list. Within each
 * sport group the active season wins; otherwise the ended season with the latest start date is
 * used. Stages are sorted by start date within each season, but the merged list is not sorted
 * across seasons.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.BaseController
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Motorbikes
import java.util.concurrent.Callable

internal class MotorsportControllerMultiDataSourceGetMultiLastSeasonStagesInlinedExecuteAllOnDataSourcesClosure(
    private val controller: BaseController,
    private val owner: MotorsportControllerMultiDataSource<*, *>,
    private val bikesFilter: List<Sport<*, *, *, *, *>>?
) :
    Callable<List<MotorsportRaceStage<*, *>>?> {

    override fun call(): List<MotorsportRaceStage<*, *>>? {
        val dataSources = controller.environment.dataSources
        val seasonInfoRequests = arrayListOf<List<MotorsportSeasonInfoRequest>>()
        for (dataSource in dataSources) {
            var requests: List<MotorsportSeasonInfoRequest>? = null
            // A null filter, or one that contains Motorbikes, takes the else branch and keeps
            // every sport group.
            if (bikesFilter != null && !bikesFilter.contains(Motorbikes)) {
                owner.getSeasons(dataSource)?.groupBy { it.sport }?.mapNotNull {
                    val (sport, seasons) = it
                    if (bikesFilter.contains(sport)) {
                        seasons.find { season -> season.isActive }
                            ?: seasons.asSequence().filter(BikesEndedSeasonFilter)
                                .sortedWith(BikesAllLastSeasonStartComparator()).lastOrNull()
                    } else {
                        // Sports outside the filter give null, which mapNotNull drops.
                        null
                    }
                }?.let { lastSeasons ->
                    requests = lastSeasons.mapNotNull { season ->
                        owner.getDataLoader(dataSource, owner.specificSport).loadStagesForSeason(season)
                    }
                }
            } else {
                owner.getSeasons(dataSource)
                    ?.groupBy { it.sport }
                    ?.map {
                        // Here map keeps a group with no active or ended season as null, and that
                        // group is skipped when the requests are built.
                        it.value.find { season -> season.isActive }
                            ?: it.value.asSequence().filter(AllEndedSeasonFilter).sortedWith(AllLastSeasonStartComparator())
                                .lastOrNull()
                    }?.let { lastSeasons ->
                        requests = lastSeasons.mapNotNull { season ->
                            season?.let { owner.getDataLoader(dataSource, owner.specificSport).loadStagesForSeason(it) }
                        }
                    }
            }
            // The requests list stays null only when getSeasons returns null. An empty list is
            // still added, so a source that yields no requests can take the first slot and make
            // the result an empty list.
            requests?.let { seasonInfoRequests.add(it) }
        }
        // only the requests of the first data source are executed
        return seasonInfoRequests.take(1)
            .map { sourceRequests ->
                controller.environment.executor.invokeAll(sourceRequests)
                    .map { it.get().stages?.filterIsInstance<MotorsportRaceStage<*, *>>()?.sortedWith(AllStageStartComparator()) }
                    .filterNotNull().flatten()
            }.firstOrNull()
    }
}
