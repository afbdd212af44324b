/*
 * Builds one ranking-table callable per tournament id for each data source, runs the first
 * source's callables together on the environment's executor, and joins the tables of all responses
 * into one flat list.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import java.util.concurrent.Callable

/**
 * Callable for fetching a ranking tables of the tournament
 */
class CompetitionControllerGetRankingTablesInlinedExecuteAllOnDataSourcesClosure(
    private val controller: BaseController,
    private val tournamentIds: List<Number>,
    private val sport: Sport<*, *, *, *, *>
) :
    Callable<List<RankingTable<Team<*>>>> {
    override fun call(): List<RankingTable<Team<*>>> {
        // take(1) keeps the first source's list even when it is empty, so if that source builds no
        // callables the result is empty; invokeAll waits for every task, get rethrows a task's
        // failure, and responses without tables are skipped.
        return controller.environment.dataSources
            .map { f ->
                tournamentIds.mapNotNull { t ->
                    f.getRankingTables(
                        t.toLong(),
                        sport
                    )
                }
            }
            .take(1)
            .map { c ->
                controller.environment.executor.invokeAll(c)
                    .map { t -> t.get().tables }
                    .filterNotNull()
                    .flatten()
            }
            .filterNotNull()
            .flatten()

    }
}
