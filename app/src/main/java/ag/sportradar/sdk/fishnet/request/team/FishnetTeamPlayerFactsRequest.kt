/*
 * Fetches the player facts of one team in one season and turns the feed into a map from each
 * player to their stats. FishnetRequest does the transport and parsing. It reads urlPath, then
 * passes the parsed GenericFeedStructure to handleParsedModel, which hands each data entry to
 * TeamPlayerStatsParser.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.response.TeamSeasonStatsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TeamPlayerStatsParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asObjMap
import ag.sportradar.sdk.sports.model.soccer.TeamSeasonStatsRequest

internal class FishnetTeamPlayerFactsRequest(private val teamUid: Long,
                                             private val seasonId: Long,
                                             private val sport: Sport<*, *, *, *, *>,
                                             config: FishnetConfiguration,
                                             modelResolver: CrossRequestModelResolver?,
                                             private val environment: LoadableEnvironment)
    : FishnetRequest<TeamSeasonStatsResponse>(config, modelResolver), TeamSeasonStatsRequest {

    /**
     * Both ids go into the path as plain decimal numbers, so team 12 and season 345 give
     * stats_teamplayer_facts/12/345.
     */
    override val urlPath: String get() = "stats_teamplayer_facts/$teamUid/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamSeasonStatsResponse {
        // A null model or a missing data object yields a response with an empty map.
        // Entries are keyed by player, so two entries resolving to the same player keep only the
        // last one's data.
        return TeamSeasonStatsResponse(parsedModel?.dataObj?.asObjMap()?.mapNotNull {
            // Only each entry's value is parsed and its key is not used, because the player comes
            // from the parsed data. An entry whose player cannot be resolved is dropped instead of
            // failing the whole response.
            val data = TeamPlayerStatsParser.mapPlayerStatData(
                it.value,
                sport,
                environment,
                modelResolver,
                config
            )
            (data.player ?: return@mapNotNull null) to data.data
        }?.toMap().orEmpty())
    }
}
