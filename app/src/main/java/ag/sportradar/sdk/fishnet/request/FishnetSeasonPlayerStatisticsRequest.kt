/*
 * Loads season statistics per player. Each entry under stats.players is turned into a TeamPlayer,
 * using the entry's key as the player id. Every other field of the entry is parsed from its
 * "total" value into a PlayerStatistics. The results are collected in a multi-value map keyed by
 * player. One extra "matches" statistic may be added per player.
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

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class FishnetSeasonPlayerStatisticsRequest(
        val id: Long,
        val sport: Sport<*, *, *, *, *>,
        config: FishnetConfiguration,
        private val environment: LoadableEnvironment
) : FishnetRequest<SeasonPlayerStatisticsResponse>(config) {

    override val urlPath: String get() = "stats_season_playerfacts/$id"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonPlayerStatisticsResponse {
        val stats = LinkedMultiValueMap<TeamPlayer<*>, PlayerStatistics>()
        val data = parsedModel?.dataObj

        // A null data object leaves this null, so the loop is skipped and an empty map is
        // returned.
        val playerStatics = data?.let { json -> json.get("stats").asJsonObject()?.get("players")?.asJsonObject()?.entrySet() }
        playerStatics?.forEach {
            val id = it.key
            val statData = it.value.asJsonObject
            // The entry key is converted with toLong, so a non-numeric key throws. An entry
            // without a "player" object gives no player and is skipped.
            val player = statData.optJsonObject("player")?.let { feedPlayer ->
                PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(feedPlayer, sport, environment, modelResolver, config, id.toLong())
            }
            if (player != null) {
                // The "player" field is removed from the feed object first, so only statistic
                // categories are left when the fields are iterated below.
                statData.remove("player")
                var matches: JsonElement? = null
                // Each remaining field is cast to JsonObject when its "total" is read, so a field
                // that isn't an object throws.
                stats.addAll(player, statData.entrySet().map { s ->
                    (s.value as? JsonObject)?.get("matches")?.let { m -> matches = m }
                    PlayerStatisticsParser.parse(s.key, (s.value as JsonObject)["total"], sport)
                })
                // The "matches" statistic is added after the per-field statistics, and only if
                // some field supplied it.
                matches?.let { m -> stats.add(player, PlayerStatisticsParser.parse("matches", m, sport)) }
            }
        }
        return SeasonPlayerStatisticsResponse(stats)
    }
}
