/*
 * Fetches the national teams of one country for one sport. Each element of the data object's
 * "teams" array goes to TeamParser, together with the sport, environment, resolver and config. A
 * null model or a missing data object gives an empty list.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.request.ContestersRequest
import ag.sportradar.sdk.core.response.ContestersResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TeamParser

internal class FishnetNationalTeamsRequest(val sport: Sport<*, *, *, *, *>, val country: Country, config: FishnetConfiguration, private val environment: LoadableEnvironment, modelResolver: CrossRequestModelResolver?) :
        FishnetRequest<ContestersResponse<out Team<*>>>(config, modelResolver), ContestersRequest<Team<*>> {
    override val isTimezoneIndependantRequest: Boolean = true

    /**
     * The country code is lowercased for the path. If countryCode is null, the Kotlin string
     * template writes "null" into the path.
     */
    override val urlPath: String get() = "country_nationalteams/${country.countryCode?.lowercase()}/${sport.id}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestersResponse<Team<*>> =
        ContestersResponse(
            parsedModel?.dataObj?.let { dataObj ->
                dataObj.get("teams").asJsonArray.map { TeamParser.mapToTeam(it.asJsonObject, sport, environment, modelResolver, config) }
            } ?: listOf()
        )
}
