/*
 * Requests the team list of one season and turns each element of the feed's "teams" array into a
 * Team through TeamParser.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TeamParser

internal open class FishnetSeasonTeamsRequest(
    private val seasonId: Long,
    private val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<TeamsResponse>(config, modelResolver) {

    override val isTimezoneIndependantRequest = true

    override val urlPath: String get() = "stats_season_teams2/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamsResponse {
        val jsonArray = parsedModel?.dataObj?.optJsonObjArray("teams")

        // mapNotNull with a safe cast drops any entry the parser returns as null or as something
        // other than a Team. A missing data object or array gives a null list, while an array with
        // no usable teams gives an empty list.
        val teamsList = jsonArray?.mapNotNull { teamObj ->
            TeamParser.mapToTeam(teamObj, sport, environment, modelResolver, config) as? Team<*>
        }

        return TeamsResponse(teamsList)
    }

}
