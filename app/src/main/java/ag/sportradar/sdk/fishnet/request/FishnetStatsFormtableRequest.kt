/*
 * Loads a season's form table and maps each team to its parsed total statistics. For each entry in
 * the "teams" array, the nested team object goes through TeamParser and three non-statistic keys
 * are removed. Every remaining key whose value has a "total" member is then parsed as a statistic
 * named by that key. Entries without a team or without any statistic are dropped, and a missing
 * data object gives an empty map.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.Team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.TeamStatisticsParser
import ag.sportradar.sdk.fishnet.parser.TeamParser

@Suppress("UNCHECKED_CAST")
open class FishnetStatsFormtableRequest(
        private val seasonId: Long,
        private val sport: Sport<*, *, *, *, *>,
        config: FishnetConfiguration,
        modelResolver: CrossRequestModelResolver?,
        private val environment: LoadableEnvironment)
    : FishnetRequest<TeamStatsResponse>(config, modelResolver),
        TeamStatsRequest {

    override val urlPath: String get() = "stats_formtable/$seasonId"

    override val isTimezoneIndependantRequest = false

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamStatsResponse =
            TeamStatsResponse(parsedModel?.dataObj?.let {
                it.optJsonObjArray("teams")?.mapNotNull { jsonObject ->
                    val team = jsonObject.optJsonObject("team")?.let { teamObj ->
                        TeamParser.mapToTeam<Team<*>>(teamObj, sport, environment, modelResolver, config)
                    }

                    // These keys are removed from the parsed JSON itself before asObjMap runs, so
                    // they are never read as statistic groups.
                    jsonObject.remove("team")
                    jsonObject.remove("form")
                    jsonObject.remove("nextopponent")

                    // A key whose value lacks "total", or whose parse returns null, adds nothing.
                    val teamStats = jsonObject.asObjMap().mapNotNull { (key, stats) ->
                        stats.get("total")?.let { statisticsObj ->
                            TeamStatisticsParser.parse(key, statisticsObj, sport)
                        }
                    }
                    // Because toMap keeps the last value for a key, equal teams appearing twice
                    // keep only the later statistics.
                    if (team != null && teamStats.isNotEmpty()) team to teamStats else null
                }?.toMap()
            } ?: emptyMap())
}
