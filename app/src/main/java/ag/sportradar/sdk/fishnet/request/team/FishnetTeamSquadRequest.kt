/*
 * Loads the current squad of a given team and returns its players with their roles. It takes the
 * id and sport from the Team object and fixes the player type to TeamPlayer. Players are first
 * parsed into a list and an id record, and the roles object is then matched against that record.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.response.SquadResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.PlayerParser
import ag.sportradar.sdk.fishnet.parser.RoleParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonArray
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonArray

class FishnetTeamSquadRequest(
    val team: Team<*>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<SquadResponse<TeamPlayer<*>>>(config, modelResolver) {

    override val urlPath: String get() = "stats_team_squad/${team.id}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SquadResponse<TeamPlayer<*>> {
        // With no parsed model or data object the result has no players and null roles. A data
        // object without a roles field still lists its players but gives null roles.
        val rawJson = parsedModel?.dataObj ?: return SquadResponse(emptyList(), null)

        val players = mutableMapOf<Long, TeamPlayer<*>>()
        val mappedPlayers = rawJson.optJsonArray("players")?.mapNotNull {
            (PlayerParser.mapToTeamPlayerForceCache<TeamPlayer<*>>(it.asJsonObject, team.sport, environment, modelResolver, config)
                )?.apply {
                players[id] = this
            }
        }

        // roles are keyed by player id; ids without a parsed player are skipped
        val roles = rawJson["roles"]?.asJsonObject()?.entrySet()?.mapNotNull { entry ->
            players[entry.key.toLong()]?.to(entry.value.asJsonArray()?.mapNotNull {
                // Keys are read with toLong, so with players 7 and 9 and roles {"7": [...]} only
                // player 7 gets an entry. Each element of that array goes through RoleParser,
                // nulls are dropped, and a null array becomes an empty list.
                RoleParser.mapToRole(it.asJsonObject, team.sport, environment,modelResolver, config)
            }.orEmpty())
        }?.toMap()

        return SquadResponse(mappedPlayers.orEmpty(), roles)
    }
}
