/*
 * Lists the teams of a unique tournament, read from uniquetournament_teams/<tournamentId>, as a
 * ContestersRequest. Each entry of the feed's teams array is mapped by TeamParser with the sport,
 * environment, resolver and configuration, and the resulting teams are wrapped in
 * ContestersResponse.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.request.ContestersRequest
import ag.sportradar.sdk.core.response.ContestersResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TeamParser

open class FishnetTournamentTeamsRequest(
    val tournamentId: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver
) : FishnetRequest<ContestersResponse<out Team<*>>>(config, modelResolver), ContestersRequest<Team<*>> {

    override val urlPath: String
        get() = "uniquetournament_teams/$tournamentId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestersResponse<Team<*>> {
        val teams = parsedModel?.dataObj?.let { dataObj ->
            dataObj.optJsonObjArray("teams")?.mapNotNull { teamObj ->
                TeamParser.mapToTeam(teamObj.asJsonObject, sport, environment, modelResolver, config)
            }
        }
        // A missing data object or teams array yields an empty list, so the response never
        // receives null.
        return ContestersResponse(teams ?: emptyList())
    }
}
