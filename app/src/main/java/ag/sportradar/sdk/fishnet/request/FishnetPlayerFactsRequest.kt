/*
 * Loads the player facts at stats_player_facts/{playerId}. The feed's data object is handed,
 * together with the sport, environment, model resolver and configuration, to
 * TeamPlayerStatsParser.mapPlayerStatData.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TeamPlayerStatsParser

internal open class FishnetPlayerFactsRequest(
    val playerId: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<PlayerFactsResponse>(config, modelResolver) {

    override val urlPath: String
        get() = "stats_player_facts/$playerId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): PlayerFactsResponse {

        // When there is no parsed model or no data object, the parser is not called, and the
        // response carries a null stat result instead of failing.
        val playerStatType = parsedModel?.dataObj?.let {
            TeamPlayerStatsParser.mapPlayerStatData(it, sport, environment, modelResolver, config)
        }
        return PlayerFactsResponse(playerStatType)
    }
}
