/*
 * Builds the tennis calendar request for one rcId and turns the feed's data object into a map from
 * calendar month to that month's tennis tournaments. The FishnetRequest base is given the config
 * and modelResolver, while this class supplies the URL path and the parsing step. Each tournament
 * is built by CompetitionParser with the tennis sport and the environment stored here.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisCalendarRequest
import ag.sportradar.sdk.sports.model.tennis.TennisCalendarResponse
import ag.sportradar.sdk.sports.model.tennis.TennisTournament
import java.time.Month

internal class FishnetTennisCalendarRequest(
    val rcId: Long,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<TennisCalendarResponse>(config = config, modelResolver = modelResolver), TennisCalendarRequest {

    /**
     * The path depends only on rcId, so rcId 42 gives tennis_calendar/42.
     */
    override val urlPath: String
        get() = "tennis_calendar/$rcId"

    /**
     * A null parsed model or a missing data object yields a response with an empty calendar.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TennisCalendarResponse {
        val months = parsedModel?.dataObj?.let { dataObj ->
            dataObj.getAsJsonArray("months")
                .map { jsonObject ->
                    // "number" is the 1-based month of the year
                    val month = jsonObject.asJsonObject.let {
                        // Month.values() is zero-based, so number 3 gives index 2, which is MARCH.
                        // A number outside 1..12 throws ArrayIndexOutOfBoundsException.
                        Month.values()[it["number"].asInt - 1]
                    }
                    val tournaments = jsonObject.asJsonObject.getAsJsonArray("tournaments")
                        .map {
                            // Calendar tournaments are built with no parent category. The cast
                            // assumes the parser returns a TennisTournament for the tennis sport.
                            CompetitionParser.mapToTournament(
                                obj = it.asJsonObject,
                                sport = FishnetSportParser.ensureProperId(Tennis),
                                parent = null,
                                modelResolver = modelResolver,
                                environment = environment
                            ) as TennisTournament
                        }
                    // The pairs are collected with toMap, so if two entries share a month number,
                    // the later one replaces the earlier.
                    month to tournaments
                }.toMap()
        }

        return TennisCalendarResponse(months.orEmpty())
    }
}
