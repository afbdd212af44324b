/*
 * Loads every unique tournament of one sport for the configured config and service ids. Each
 * object in the feed's top-level data array is mapped to a tournament, with its matching category
 * taken from the given list.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.model.FishnetTournament
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser

internal open class FishnetUniqueTournamentsAllRequest(
    private val sport: Sport<*, *, *, *, *>,
    private val allCategories: List<FishnetCategory>?,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<GenericResponse<List<FishnetTournament>>>(config, modelResolver) {

    override val isTimezoneIndependantRequest: Boolean
        get() = true

    override val urlPath: String
        get() = "config_uniquetournamentsall/${config.configId}/${config.serviceId}/${sport.id}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): GenericResponse<List<FishnetTournament>> {
        return GenericResponse(
            parsedModel?.dataArray?.mapNotNull { tournamentObj ->
                val category = allCategories?.firstOrNull {
                    it.id == tournamentObj.asJsonObject()?.optLong("_rcid")
                }

                // Entries that are not JSON objects are skipped, and a missing data array yields
                // an empty list.
                if (tournamentObj.asJsonObject() != null) {
                    CompetitionParser.mapToTournament(tournamentObj.asJsonObject, sport, category, modelResolver, environment)
                } else {
                    null
                }
            }.orEmpty()
        )
    }
}
