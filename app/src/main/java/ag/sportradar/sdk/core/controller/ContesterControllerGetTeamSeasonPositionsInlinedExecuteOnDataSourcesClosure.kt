/*
 * Fetches a team's season positions with promotion and relegation lists for one season: the first
 * request that any data source yields runs on the environment's executor, and its seasonPositions
 * map is returned, or null when no source yields a request.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.teammodels.SeasonPosition
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.PromotionRelegation
import java.util.concurrent.Callable

class ContesterControllerGetTeamSeasonPositionsInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val team: Team<*>,
    private val seasonId: Long
) : Callable<Map<Long, Pair<List<SeasonPosition>, List<PromotionRelegation>>>?> {

    override fun call(): Map<Long, Pair<List<SeasonPosition>, List<PromotionRelegation>>>? {
        // Only the first data source that can serve the request is queried
        val tasks = controller
            .environment
            .dataSources
            .mapNotNull {
                it.getTeamSeasonPositions(team.id, seasonId)
            }
            .take(1)

        // invokeAll blocks until the single task ends, and get() rethrows a task failure as
        // ExecutionException, so errors reach the caller instead of becoming null.
        return controller
            .environment
            .executor
            .invokeAll(tasks)
            .map { it.get().seasonPositions }
            .firstOrNull()
    }
}
