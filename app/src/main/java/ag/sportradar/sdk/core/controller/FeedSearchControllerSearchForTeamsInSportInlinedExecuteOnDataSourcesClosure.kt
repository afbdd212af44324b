/*
 * Finds teams of one sport that match a search term. Each data source builds a team search
 * request, but only the first request is run through the environment's executor. Its results are
 * narrowed to Team instances.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import java.util.concurrent.Callable

class FeedSearchControllerSearchForTeamsInSportInlinedExecuteOnDataSourcesClosure(
    private val controller: BaseController,
    private val searchTerm: String,
    private val searchLimit: Int,
    private val sport: Sport<*, *, *, *, *>
) :
    Callable<List<Team<*>>> {
    override fun call(): List<Team<*>> {
        // With no data sources the list stays empty and an empty team list is returned; otherwise
        // the order of dataSources decides which source gets searched.
        return controller.environment.dataSources
            .mapNotNull {
                it.searchFor(
                    searchTerm,
                    searchLimit,
                    DataSource.SearchFilter.TeamsForSport,
                    sport,
                    null
                )
            }
            .take(1) // only the first data source's request is executed
            .let { requests ->
                controller.environment.executor.invokeAll(requests)
            }
            .map {
                // A request whose results are null gives null here, and filterNotNull then drops
                // it, so it adds no teams.
                it.get().results
                    ?.filterIsInstance<Team<*>>()
            }
            .filterNotNull()
            .flatten()
    }
}
