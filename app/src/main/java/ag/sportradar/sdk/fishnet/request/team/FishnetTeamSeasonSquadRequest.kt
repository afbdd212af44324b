/*
 * Loads the squad of a team for one season and builds a SquadResponse of players and their roles.
 * The handler parses the players array first and records each parsed player by id. It then uses
 * that record to attach the lists in the roles object to player instances, so the two passes must
 * run in this order.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.request.SquadRequest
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

class FishnetTeamSeasonSquadRequest<P : TeamPlayer<*>>(
    val teamId: Long,
    val seasonId: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<SquadResponse<P>>(config, modelResolver), SquadRequest<P> {

    /**
     * With team 12 and season 345 the path is stats_team_seasonsquad/12/345.
     */
    override val urlPath: String get() = "stats_team_seasonsquad/$teamId/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SquadResponse<P> {
        // Without a parsed model or data object, the result has no players and null roles.
        val rawJson = parsedModel?.dataObj ?: return SquadResponse(emptyList(), null)

        // If two players share an id, the list keeps both but this record keeps only the last, so
        // roles attach to that one.
        val players = mutableMapOf<Long, P>()
        // A missing players array leaves this null, and it becomes an empty list at the end. A
        // player the parser returns as null is left out of both the list and the record.
        val mappedPlayers = rawJson.optJsonArray("players")?.mapNotNull {
            (PlayerParser.mapToTeamPlayerForceCache(it.asJsonObject, sport, environment, modelResolver, config) as? P)?.apply {
                players[id] = this
            }
        }

        // roles are keyed by player id; ids without a parsed player are skipped
        val roles = rawJson["roles"]?.asJsonObject()?.entrySet()?.mapNotNull { entry ->
            players[entry.key.toLong()]?.to(entry.value.asJsonArray()?.mapNotNull {
                RoleParser.mapToRole(it.asJsonObject, sport, environment, modelResolver, config)
            }.orEmpty())
        }?.toMap()

        // A data object without a roles field gives null roles while still returning the parsed
        // players.
        return SquadResponse(mappedPlayers.orEmpty(), roles)
    }
}
