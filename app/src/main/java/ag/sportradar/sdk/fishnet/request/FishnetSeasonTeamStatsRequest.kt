/*
 * Builds the request for one season's team statistics feed and turns the parsed "teams" object
 * into a response that maps each team to its statistic data. The base FishnetRequest holds the
 * config and the model resolver; this class supplies only the path and the conversion.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TeamStatsParser
import com.google.gson.JsonObject

internal open class FishnetSeasonTeamStatsRequest(
    private val seasonId: Long,
    private val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<TeamStatsResponse>(config, modelResolver), TeamStatsRequest {

    override val isTimezoneIndependantRequest = true

    override val urlPath: String get() = "stats_season_teamstats/$seasonId/main"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamStatsResponse {
        // The chain is null-safe all the way: if the data object or its "teams" object is missing,
        // statsMap is null and the response is built with null rather than an empty map.
        val statsMap = parsedModel?.dataObj?.optJsonObject("teams")?.asObjMap()?.map {
            val statData = TeamStatsParser.mapTeamStatData(
                it.value as JsonObject, sport, environment, modelResolver, config
            )
            // toMap keeps the last pair for equal keys, so a team that appears twice ends up with
            // the data of its later entry.
            statData.team to statData.data
        }?.toMap()
        return TeamStatsResponse(statsMap)
    }

}
