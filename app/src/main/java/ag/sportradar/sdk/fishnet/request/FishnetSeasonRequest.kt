/*
 * Loads the competition model for one season from the season fixtures feed. handleParsedModel
 * hands the feed's data object to SeasonParser with the sport and environment, then casts the
 * result to the requested competition type C.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.CompetitionRequest
import ag.sportradar.sdk.core.response.CompetitionResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.SeasonParser

internal open class FishnetSeasonRequest<C : Competition>(
    val seasonId: Long,
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<CompetitionResponse<out C>>(config, modelResolver), CompetitionRequest<C> {

    /**
     * This is the same feed path that FishnetSeasonStatsFixturesRequest reads.
     */
    override val urlPath: String get() = "stats_season_fixtures/$seasonId"

    /**
     * C is erased, so the as? cast is checked only against Competition at run time; missing data
     * gives a response whose data is null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): CompetitionResponse<C> {
        val data = parsedModel?.dataObj?.let { jsonObject ->
            SeasonParser.mapToSeason(jsonObject, sport, environment)
        } as? C
        return CompetitionResponse(data)
    }
}
