/*
 * Base for season top-list requests: subclasses supply the feed identifier and may add a request
 * type, which together with the season id form the URL path. Parsing first builds an id-to-team
 * lookup from the feed's teams, then turns each player entry into season stats with total and
 * per-team statistics, the latter tied to teams through that lookup.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Statistics

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetPlayerStatistics
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.PlayerStatisticsParser
import ag.sportradar.sdk.fishnet.parser.PlayerParser
import ag.sportradar.sdk.fishnet.parser.TeamParser

import com.google.gson.JsonObject

private typealias HblTopListToPlayerStatsCachePair = Pair<Team<*>, List<FishnetPlayerStatistics>>

abstract class FishnetTopListsRequest(
    val seasonId: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<TopListsResponse>(config, modelResolver) {

    abstract val urlIdent: String

    open val topRequestType: HblTopRequestType? = null

    // Example: urlIdent "stats_season_toppoints", seasonId 42 and no topRequestType give
    // "stats_season_toppoints/42"; a type appends its param as one more segment.
    override val urlPath: String
        get() = "$urlIdent/$seasonId${topRequestType?.param?.let { "/$it" } ?: ""}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TopListsResponse {
        // First parse all teams
        // Then parse all players together with their total and per-team stats
        val statisticsMap = parsedModel?.dataObj?.let { dataObj ->
            val teams = dataObj.optJsonObject("teams")?.toMap<Long, Team<*>?> { idStr, teamObj ->
                idStr.toLong() to TeamParser.mapToTeam<Team<*>>(
                    teamObj,
                    sport,
                    environment,
                    modelResolver,
                    config
                )
            }
            // Players whose parsed TeamPlayer is null are dropped by mapNotNull; a missing dataObj
            // or players array leaves the whole result null, and that null is passed to
            // TopListsResponse as it is.
            dataObj.optJsonObjArray("players")?.mapNotNull { playerObj ->
                val allTimeStats = playerObj.getAsJsonObject("total").entrySet().map { (key, value) ->
                    PlayerStatisticsParser.parse(key, value, sport)
                }
                // Keys are numeric team id strings looked up in the teams map built above, so
                // per-team stats can only attach to teams that the feed's teams object listed.
                val teamStats = playerObj.optJsonObject("teams")?.toMap<Team<*>, List<FishnetPlayerStatistics>> { idStr, statsEl ->
                    val team = teams?.get(idStr.toLong())
                    val statistics = statsEl.asJsonObject()?.entrySet()?.map { (key, value) ->
                        PlayerStatisticsParser.parse(key, value, sport)
                    }
                    // The lambda yields null instead of a pair when the team id is unknown or the
                    // stats element could not be read as an object.
                    if (team != null && statistics != null) team to statistics else null
                }
                val player = playerObj.getAsJsonObject("player").let {
                    // The id comes from the outer entry's playerid field, not from the nested
                    // player object, and is passed explicitly to the force-cache parser.
                    val id = playerObj["playerid"].asLong
                    PlayerParser.mapToTeamPlayerForceCache<TeamPlayer<*>>(it, sport, environment, modelResolver, config, id)
                }
                player?.let { PlayerTeamSeasonStats<Team<*>, TeamPlayer<*>, Statistics>(it, allTimeStats, teamStats) }
            }
        }
        return TopListsResponse(statisticsMap)
    }
}
