/*
 * Loads a tournament's live ranking table from tournament_livetable/<tournamentId>. The feed's
 * data object is handed, together with the sport, environment, resolver and configuration, to
 * LivetableParser, and the resulting table is wrapped in RankingTableResponse.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.LivetableParser

open class FishnetTournamentLivetableRequest(
    val tournamentId: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver
) : FishnetRequest<RankingTableResponse>(config, modelResolver) {

    override val urlPath: String
        get() = "tournament_livetable/$tournamentId"

    override val isTimezoneIndependantRequest: Boolean = true

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): RankingTableResponse {
        // Without a data object the parser is not called, and the response carries a null table.
        val table = parsedModel?.dataObj?.let {
            LivetableParser.createRankingTable(it, sport, environment, modelResolver, config)
        }

        return RankingTableResponse(table)
    }
}
