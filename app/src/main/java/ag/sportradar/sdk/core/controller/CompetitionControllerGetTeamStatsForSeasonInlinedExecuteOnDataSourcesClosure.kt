/*
 * Fetches team statistics for one season from the first data source that builds a request,
 * returning a map from each team season to per-team lists of statistics.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics
import java.util.concurrent.Callable

/**
 * Callable for fetching a season statistics
 */
class CompetitionControllerGetTeamStatsForSeasonInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val seasonId: Long,
    private val sport: Sport<*, *, *, *, *>
) :
    Callable<Map<TeamSeason<*, *>, Map<Team<*>, List<TeamStatistics>>>?> {
    override fun call(): Map<TeamSeason<*, *>, Map<Team<*>, List<TeamStatistics>>>? {
        // Returns null when no source builds a callable; otherwise the single response's
        // teamSeasonStats is passed on, and get rethrows any failure of the task.
        return controller.environment.dataSources
            .mapNotNull { f ->
                f.getTeamStatsForSeason(
                    seasonId = seasonId,
                    sport = sport
                )
            }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { f -> f.get().teamSeasonStats }
            .firstOrNull()
    }
}
