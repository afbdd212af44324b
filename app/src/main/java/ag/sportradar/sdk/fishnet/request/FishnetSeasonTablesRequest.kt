/*
 * Base for ranking-table requests: subclasses supply urlPath, and handleParsedModel turns each
 * object in the feed's "tables" array into a ranking table through LivetableParser.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.RankingTablesRequest
import ag.sportradar.sdk.core.response.RankingTablesResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.LivetableParser

abstract class FishnetSeasonTablesRequest(
    val seasonId: Long,
    val sport: Sport<*, *, *, *, *>,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment
) : FishnetRequest<RankingTablesResponse>(config, modelResolver), RankingTablesRequest {

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): RankingTablesResponse {
        // Tables for which the parser returns null are dropped by mapNotNull; a missing feed or
        // "tables" array leaves tables null, and that null is passed to the response as it is.
        val tables = parsedModel?.dataObj?.optJsonObjArray("tables")
            ?.mapNotNull { tableJson ->
                LivetableParser.createRankingTable(
                    tableObj = tableJson,
                    sport = sport,
                    environment = environment,
                    modelResolver = modelResolver,
                    config = config
                )
            }
        return RankingTablesResponse(tables)
    }
}
