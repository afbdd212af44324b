/*
 * Fetches the information for one tennis tournament by id and maps the data object into a tennis
 * tournament stage. handleParsedModel resolves the category first, then the unique tournament,
 * which needs the category id, then the stage, which takes both earlier results. That order is
 * required. The response wraps null when the model or its data is missing.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTennisTournamentStage
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.sports.model.tennis.TennisSport

open class FishnetTennisTournamentInfoRequest(
    val id: Long,
    val sport: TennisSport,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<TennisTournamentInfoResponse>(config, modelResolver) {
    override val urlPath: String get() = "tennis_tournament_info/$id"
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TennisTournamentInfoResponse {
        var tournamentPeriod: FishnetTennisTournamentStage? = null
        if (parsedModel != null) {
            val data = parsedModel.dataObj

            if (data != null) {
                // The category is null when realcategory is absent, and the later calls then
                // receive null for it.
                val category = data.optJsonObject("realcategory")?.let {
                    CompetitionParser.mapToCategory(it, sport, modelResolver)
                }

                // -1 stands for a missing _utid. Any value above it, including 0, triggers a
                // lookup, which yields null when modelResolver is null.
                val uniqueId = data.optLong("_utid", -1L)
                val uniqueTournament = if (uniqueId > -1) modelResolver?.getUniqueTournamentById(
                    uniqueId,
                    category?.id,
                    sport
                ) else null

                // The safe cast turns a stage of another type into null instead of throwing.
                val stage = CompetitionParser.mapToStage(
                    data,
                    sport,
                    uniqueTournament,
                    category,
                    modelResolver
                ) as? FishnetTennisTournamentStage
                tournamentPeriod = stage
            }
        }

        return TennisTournamentInfoResponse(tournamentPeriod)
    }
}
