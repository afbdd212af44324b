/*
 * Fetches the unique-team statistics of one season and builds a response keyed by that season,
 * which maps each team to its total statistics per category. handleParsedModel reads the "season"
 * object and the "stats.uniqueteams" object from the parsed data. It parses each team entry with
 * TeamParser and each remaining category with TeamStatisticsParser. If the season or the team data
 * is missing, the response is empty.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.request.TeamSeasonStatisticsRequest
import ag.sportradar.sdk.core.response.TeamsSeasonStatisticsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTeamStatistics
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.TeamStatisticsParser
import ag.sportradar.sdk.fishnet.parser.SeasonParser
import ag.sportradar.sdk.fishnet.parser.TeamParser

internal open class FishnetSeasonUniqueTeamStatsRequest(
    config: FishnetConfiguration,
    private val seasonId: Long,
    private val sport: Sport<*, *, *, *, *>,
    modelResolver: CrossRequestModelResolver?,
    val environment: LoadableEnvironment
) : FishnetRequest<TeamsSeasonStatisticsResponse>(
    config, modelResolver
),
    TeamSeasonStatisticsRequest {

    override val isTimezoneIndependantRequest = true

    override val urlPath: String get() = "stats_season_uniqueteamstats/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamsSeasonStatisticsResponse {
        // The pair is null whenever the data object is absent, and also in the two cases checked
        // at the end of this block.
        val mainData: Pair<TeamSeason<*, *>, Map<Team<*>, List<FishnetTeamStatistics>>>? = parsedModel?.dataObj?.run {
            val season = this["season"]?.asJsonObject()?.let {
                SeasonParser.mapToSeason(it, sport, environment)
            }

            // Each entry of "uniqueteams" holds one team's object. The entry key is ignored,
            // because the team is read from inside the object.
            val data = this["stats"].asJsonObject()?.run {
                this["uniqueteams"]?.asJsonObject()
            }?.entrySet()?.mapNotNull {
                it.value?.asJsonObject()?.let { teamStats ->
                    // Removing the team entry leaves only the statistic categories
                    val team = teamStats
                        .remove("uniqueteam")
                        .asJsonObject()
                        ?.let { uniqueTeam ->
                            TeamParser.mapToTeam<Team<*>>(
                                uniqueTeam,
                                sport,
                                environment,
                                modelResolver,
                                config
                            )
                        }

                    // Every key that remains is a category name. A category whose value lacks a
                    // "total" primitive, or for which the parser returns null, is skipped. For
                    // example, {"goals": {"total": 12}} yields TeamStatisticsParser.parse("goals",
                    // 12, sport).
                    val stats = teamStats
                        .entrySet()
                        .mapNotNull {
                            val category = it.key
                            it.value.asJsonObject()
                                ?.getAsJsonPrimitive("total")
                                ?.let { statJson ->
                                    TeamStatisticsParser.parse(category, statJson, sport)
                                }
                        }

                    // An entry whose team cannot be parsed is dropped together with its
                    // statistics. If a team appears twice, toMap keeps its later list.
                    team?.let { it to stats }
                }
            }?.toMap()

            // An empty map is treated like a missing season, so the response never holds a season
            // that has no teams.
            if (season == null || data.isNullOrEmpty()) {
                null
            } else {
                season to data
            }
        }

        // The response map holds at most one entry, keyed by the single season of this request; it
        // is empty when the season or its team statistics are missing.
        return TeamsSeasonStatisticsResponse(
            mainData?.let { mapOf<TeamSeason<*, *>, Map<Team<*>, List<TeamStatistics>>>(it) }.orEmpty()
        )
    }

}
