/*
 * Turns one player-statistics JSON response into a PlayerStatData holding the parsed player and a
 * PlayerTeamStatisticsData. The team and season lookup maps are built first from id-keyed objects,
 * and the per-team statistics then resolve their ids against them, so those maps must exist before
 * the stats are read. A missing top-level section leaves its field null.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.Team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamStatisticsData
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.PlayerStatisticsParser
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.toMap

import com.google.gson.JsonObject

internal object TeamPlayerStatsParser {
    /**
     * player is null when the response has no player object.
     */
    class PlayerStatData(val player: TeamPlayer<*>?, val data: PlayerTeamStatisticsData)

    internal fun mapPlayerStatData(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): PlayerStatData {
        val player = obj.optJsonObject("player")
            ?.let { PlayerParser.mapToTeamPlayerForceCache<TeamPlayer<*>>(it, sport, environment, modelResolver, config) }

        /**
         * JSON keys are team ids; a key that is not a number makes toLong throw, failing the whole
         * parse.
         */
        val teams = obj.optJsonObject("teams")
            ?.toMap { key, value -> key.toLong() to TeamParser.mapToTeam<Team<*>>(value, sport, environment, modelResolver, config) }

        val seasons = obj.optJsonObject("seasons")
            ?.toMap { key, value -> key.toLong() to SeasonParser.mapToSeason(value, sport, environment) }

        val statsObj = obj.optJsonObject("stats")

        /**
         * When stats is present, its total and teams members are read without a null check, so
         * both are required.
         */
        val totalStats = statsObj
            ?.let { it.getAsJsonObject("total").entrySet() }
            ?.map { (key, value) ->
            PlayerStatisticsParser.parse(key, value, sport)
        }

        // Per-season statistics grouped by team; entries whose team or season is unknown are skipped
        val teamStats = statsObj
            ?.let { it.getAsJsonObject("teams").entrySet() }
            ?.mapNotNull { (key, value) ->
                val teamId = key.toLong()
                // For example, with teams holding only id 5, a stats entry keyed 7 yields null
                // here and is dropped by mapNotNull, while 5 maps to its Team.
                val team = teams?.get(teamId) ?: return@mapNotNull null
                team to value.asJsonObject.getAsJsonObject("seasons").entrySet().mapNotNull { (key, value) ->
                    val seasonId = key.toLong()
                    val season = seasons?.get(seasonId) ?: return@mapNotNull null
                    // Each season object maps statistic names to values, parsed one by one into
                    // that season's list.
                    season to value.asJsonObject.entrySet().map { (key, value) ->
                        PlayerStatisticsParser.parse(key, value, sport)
                    }
                }.toMap()
            }?.toMap()

        val playerTeams = teams?.values?.toList()
        val playerSeasons = seasons?.values?.toList()
        /**
         * Tournaments are keyed by id like teams, but only the parsed values are kept.
         */
        val playerTournaments = obj.optJsonObject("uniquetournaments")
            ?.toMap { key, value -> key.toLong() to CompetitionParser.mapToTournament(value, sport, null, modelResolver, environment) }
            ?.values
            ?.toList()

        val playerRoles = obj.optJsonArray("roles")
            ?.mapNotNull {
                RoleParser.mapToRole(it.asJsonObject, sport, environment, modelResolver, config)
            }

        return PlayerStatData(player, PlayerTeamStatisticsData(totalStats, teamStats, playerTeams, playerSeasons, playerTournaments, playerRoles))
    }
}
