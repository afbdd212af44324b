package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.SeasonParser

/**
 * Requests all seasons of a unique tournament for the sport passed in.
 */
internal open class FishnetUniqueTournamentSeasonsRequest(
    val id: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment
) : FishnetRequest<GenericResponse<List<TeamSeason<*, *>>>>(config) {

    override val urlPath: String
        get() = "uniquetournament_seasons/$id"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): GenericResponse<List<TeamSeason<*, *>>> {
        // A missing "seasons" array gives an empty list; every element must be a JSON object,
        // since asJsonObject is called on each one without a check.
        return GenericResponse(
            parsedModel?.dataObj?.optJsonArray("seasons")?.map {
                SeasonParser.mapToSeason(it.asJsonObject, sport, environment)
            }.orEmpty()
        )
    }
}
