/*
 * Collects teams for several tournaments of one sport. Every data source is asked for a teams
 * request per tournament id, and the requests are grouped by id. For each id, only the first
 * grouped request runs on the environment's executor. Ids for which no source offered a request
 * are missing from the result, and null contester lists add no teams.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.request.ContestersRequest
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import java.util.concurrent.Callable

class ContesterControllerGetTournamentTeamsInlinedExecuteMappedOnDataSourcesClosure(
    private val controller: BaseController,
    private val tournamentIds: List<Number>,
    private val sport: Sport<*, *, *, *, *>

) : Callable<Map<Long, List<Team<*>>>> {

    override fun call(): Map<Long, List<Team<*>>> {
        val map = LinkedMultiValueMap<Long, ContestersRequest<Team<*>>>()

        for (dataSource in controller.environment.dataSources) {
            // associate keeps the last pair for a repeated key, and toLong truncates fractions, so
            // the ids 5 and 5.7 both become 5 and give one entry.
            val tournamentTeamsByTournamentId = tournamentIds.associate {
                it.toLong() to dataSource.getTeamsForTournament(it.toLong(), sport)
            }

            for ((tournament, teamsRequest) in tournamentTeamsByTournamentId) {
                // Null requests are skipped, so a tournament gets a map key only when some data
                // source offered a request for it.
                teamsRequest?.let { map.add(tournament, it) }
            }
        }

        // Per tournament, only the first collected request is executed
        return map
            .map { (tournamentId, requests) ->
                val teams = controller
                    .environment
                    .executor
                    .invokeAll(requests.take(1))
                    .map { it.get().contesters }
                    .filterNotNull()
                    .flatten()

                // teams is empty when the executed request returned null contesters.
                tournamentId to teams
            }
            .toMap()
    }
}
