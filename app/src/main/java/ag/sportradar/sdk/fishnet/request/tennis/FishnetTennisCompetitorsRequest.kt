/*
 * Requests the competitors feed for the given tid and maps each competitor's nested team object to
 * a TennisTeam inside a ContestersResponse. The config and modelResolver passed in are handed to
 * the base request and are also reused by the team parser.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.request.ContestersRequest
import ag.sportradar.sdk.core.response.ContestersResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.TeamParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisTeam

internal class FishnetTennisCompetitorsRequest(
    private val tid: Long,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<ContestersResponse<out TennisTeam>>(config, modelResolver),
    ContestersRequest<TennisTeam> {

    /**
     * The path depends only on tid, so tid 7 gives tennis_competitors/7.
     */
    override val urlPath: String
        get() = "tennis_competitors/$tid"

    /**
     * A null parsed model, a missing data object or an absent competitors array each yield an
     * empty list. Otherwise the teams keep the order of the feed's array.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?) =
        ContestersResponse(
            parsedModel?.dataObj?.getAsJsonArray("competitors")
                ?.map {
                    // Only the "team" child of each competitor is parsed. Unlike the tournament
                    // parsing in the calendar request, this parser also receives config.
                    TeamParser.mapToTeam(
                        it.asJsonObject.getAsJsonObject("team"),
                        FishnetSportParser.ensureProperId(Tennis),
                        environment = environment,
                        modelResolver = modelResolver,
                        config = config
                    ) as TennisTeam
                } ?: emptyList()
        )
}
