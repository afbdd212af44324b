/*
 * Loads one tournament's info by id from tournament_info/<id> and serves it as a StageRequest. The
 * tournament object and an optional realcategory object are read from the feed's data. The
 * category is mapped first so it can be passed into the stage mapping, and the result is cast to
 * TournamentStage and wrapped in StageResponse.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.request.StageRequest
import ag.sportradar.sdk.core.response.StageResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser

class FishnetTournamentRequest(
    val id: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<StageResponse<out TournamentStage>>(config, modelResolver), StageRequest<TournamentStage> {

    override val urlPath: String
        get() = "tournament_info/$id"

    override val isTimezoneIndependantRequest: Boolean = true

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): StageResponse<TournamentStage> {
        val tournament = parsedModel?.dataObj?.let { dataObj ->
            val tournamentObj = dataObj.getAsJsonObject("tournament")
            // A missing realcategory gives a null category, which mapToStage still receives.
            val realcategory = dataObj.optJsonObject("realcategory")?.let {
                CompetitionParser.mapToCategory(it, sport, modelResolver)
            }
            CompetitionParser.mapToStage(tournamentObj, sport, null, realcategory, modelResolver) as TournamentStage?
        }
        // tournament is null when the feed has no data object.
        return StageResponse(tournament)
    }
}
