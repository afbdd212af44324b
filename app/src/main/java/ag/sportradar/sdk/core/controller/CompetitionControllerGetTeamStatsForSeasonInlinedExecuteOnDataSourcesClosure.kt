package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.response.TeamsSeasonStatisticsResponse
import java.util.concurrent.Callable

/**
 * Callable for fetching a season statistics
 */
class CompetitionControllerGetTeamStatsForSeasonInlinedExecuteOnDataSourcesClosure<V>(
    private val controller: BaseController,
    private val seasonId: Long,
    private val sport: Sport
) :
    Callable<Any> {
    /**
     * Only the first data source with a non-null callable is run, so later sources act as
     * fallbacks for availability, not for data. The result is null when no source produces a
     * callable.
     */
    override fun call(): Any? {
        return controller.environment.dataSources
            .mapNotNull { f ->
                f.getTeamStatsForSeason(
                    seasonId = seasonId,
                    sport = sport
                )
            }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { f -> (f.get() as TeamsSeasonStatisticsResponse).teamSeasonStats }
            .firstOrNull()
    }
}
