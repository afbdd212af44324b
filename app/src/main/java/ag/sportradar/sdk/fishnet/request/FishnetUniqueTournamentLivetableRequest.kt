/*
 * Fetches a unique tournament's live standings by its id and turns each entry of the feed's
 * "tables" array into a ranking table through LivetableParser, passing along the sport,
 * environment, model resolver and configuration.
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

internal open class FishnetUniqueTournamentLivetableRequest(
    val tournamentId: Long,
    val sport: Sport<*, *, *, *, *>,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment
) : FishnetRequest<RankingTablesResponse>(config, modelResolver), RankingTablesRequest {

    override val urlPath: String
        get() = "uniquetournament_livetable/$tournamentId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): RankingTablesResponse {
        // A missing data object or "tables" array gives a response holding null, not an empty
        // list; tables the parser returns null for are dropped.
        return RankingTablesResponse(
            parsedModel?.dataObj?.optJsonObjArray("tables")?.mapNotNull { tableObj ->
                LivetableParser.createRankingTable(tableObj, sport, environment, modelResolver, config)
            }
        )
    }
}
