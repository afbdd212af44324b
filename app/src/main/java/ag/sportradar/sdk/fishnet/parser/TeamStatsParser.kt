/*
 * Parses a team-statistics response into a TeamStatData pairing the Team with a list of
 * FishnetTeamStatistics. The team fields sit at the top level of the object and its statistics
 * under stats.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTeamStatistics
import ag.sportradar.sdk.fishnet.model.TeamStatisticsParser
import ag.sportradar.sdk.fishnet.request.optJsonObject

import com.google.gson.JsonObject

internal object TeamStatsParser {
    class TeamStatData(val team: Team<*>, val data: List<FishnetTeamStatistics>)

    internal fun mapTeamStatData(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): TeamStatData {
        val team = TeamParser.mapToTeam<Team<*>>(obj, sport, environment, modelResolver, config)
        /**
         * An absent stats object gives an empty list rather than null; each entry's value must
         * itself be a JSON object, or asJsonObject throws.
         */
        val statistics = obj.optJsonObject("stats")?.asJsonObject?.entrySet()?.map {
            // Use the "total" of a value object if present, otherwise the plain value
            val statisticsObject = it.value.asJsonObject.optJsonObject("value")?.get("total") ?: it.value.asJsonObject["value"]
            TeamStatisticsParser.parse(it.key, statisticsObject, sport)
        } ?: listOf()

        return TeamStatData(team, statistics)
    }
}
