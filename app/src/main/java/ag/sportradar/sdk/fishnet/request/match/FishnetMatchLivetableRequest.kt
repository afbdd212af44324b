/*
 * Fetches one live table by its id and turns the feed's data object into a ranking table response.
 * The whole data object goes to LivetableParser with the contest's sport, the environment, the
 * resolver and the configuration. A missing model or data object gives a response that wraps null
 * rather than an error.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.LivetableParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.RankingTableResponse

internal open class FishnetMatchLivetableRequest(
    val contest: Contest<*, *, *, *>,
    val livetableId: Long,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver?,
) : FishnetRequest<RankingTableResponse>(config, modelResolver) {

    /**
     * Example: a livetableId of 42 gives the path "table_livetable/42".
     */
    override val urlPath: String get() =
        "table_livetable/$livetableId"

    /**
     * The contest is read only for its sport, and the whole data object, not a sub-key, is passed
     * as the table.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): RankingTableResponse =
        RankingTableResponse(
            parsedModel
                ?.dataObj
                ?.let { data ->
                    LivetableParser.createRankingTable(
                        tableObj = data,
                        sport = contest.sport,
                        environment = environment,
                        modelResolver = modelResolver,
                        config = config,
                    )
                },
        )
}
