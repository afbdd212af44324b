/*
 * Fetches per-player statistics for one season and one stat set and turns the feed's "players"
 * object into a multi-map from player to statistics. The URL is built from the season id plus a
 * stat-set segment that is picked lazily from the enum. handleParsedModel walks each player entry
 * and builds the player with PlayerParser, using the entry key as its id. It then parses each
 * entry of that player's "stats" object with PlayerStatisticsParser. Players that fail to parse
 * are left out, and a missing feed or "players" object gives an empty map.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.PlayerStatisticsParser
import ag.sportradar.sdk.fishnet.parser.PlayerParser

import com.google.gson.JsonObject

internal open class FishnetSeasonPlayerStatsRequest(
    val seasonId: Long,
    val sport: Sport<*, *, *, *, *>,
    val statsSet: SeasonPlayerStatsSet,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment
) : FishnetRequest<SeasonPlayerStatisticsResponse>(config) {

    /**
     * Lazy because statsSet is fixed at construction; the exhaustive when gives every
     * SeasonPlayerStatsSet case its URL segment, so a new enum case will not compile until it is
     * mapped here.
     */
    private val statsSetKey by lazy {
        when (statsSet) {
            SeasonPlayerStatsSet.Ranks -> "ranks"
            SeasonPlayerStatsSet.Average -> "average"
            SeasonPlayerStatsSet.Skater -> "skater"
            SeasonPlayerStatsSet.Goalie -> "goalie"
            SeasonPlayerStatsSet.Hitting -> "hitting"
            SeasonPlayerStatsSet.Pitching -> "pitching"
            SeasonPlayerStatsSet.Fielding -> "fielding"
            SeasonPlayerStatsSet.NoSet -> ""
        }
    }

    /**
     * The getter builds the path on each access; for example, seasonId 42 with Hitting gives
     * "stats_season_playerstats/42/main/hitting".
     */
    override val urlPath: String get() = "stats_season_playerstats/$seasonId/main/$statsSetKey"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonPlayerStatisticsResponse {
        val playerStatsList = LinkedMultiValueMap<TeamPlayer<*>, PlayerStatistics>()
        parsedModel?.dataObj?.asJsonObject()?.get("players")
            ?.asJsonObject()?.entrySet()?.forEach { (key, value) ->
                val playerObj = value.asJsonObject
                if (playerObj != null) {
                    // The JSON key of the entry is the player id; a non-numeric key becomes a null
                    // id through toLongOrNull instead of throwing.
                    val player = PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(
                        playerObj,
                        sport,
                        environment,
                        modelResolver,
                        config,
                        id = key.toLongOrNull()
                    )
                    if (player != null) {
                        // Each stat's name is its key in "stats", and its raw value is the "value"
                        // field of the entry's object; both are passed with the sport to
                        // PlayerStatisticsParser.
                        val playerStats = playerObj.optJsonObject("stats")?.entrySet()?.map { (key, value) ->
                            val statVal = (value as JsonObject)["value"]
                            PlayerStatisticsParser.parse(key, statVal, sport)
                        }
                        playerStatsList.addAll(player, playerStats)
                    }
                }
            }
        return SeasonPlayerStatisticsResponse(playerStatsList)
    }

    /**
     * The request is flagged as timezone independent; its URL holds only the season id and the
     * stat set.
     */
    override val isTimezoneIndependantRequest = true
}
