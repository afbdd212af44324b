/*
 * Fetches full stats for one match and passes the entire data object to MatchParser. The result is
 * used as parsed, and no cast to Match is applied here, unlike in the timeline request. A missing
 * model or data object gives a response that wraps null.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.MatchParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest

internal open class FishnetStatsMatchGetRequest(
    val matchId: Int,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment,
) : FishnetRequest<StatsMatchGetResponse>(config, modelResolver) {

    /**
     * Example: a matchId of 55 gives "stats_match_get/55". This id is an Int, while the other
     * match requests here take a Long.
     */
    override val urlPath: String get() = "stats_match_get/$matchId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): StatsMatchGetResponse =
        StatsMatchGetResponse(
            parsedModel
                ?.dataObj
                ?.let {
                    MatchParser.parseToMatch(
                        obj = it,
                        timeProvider = config.accurateTimeProvider,
                        modelResolver = modelResolver,
                        environment = environment,
                        config = config,
                    )
                },
        )
}
