/*
 * Requests bookmaker odds for a whole season and groups them by event id. Each key of the "odds"
 * object is an event id, and its value holds bookmaker entries that are each parsed into odds.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.OddsParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonObject

open class FishnetSeasonOddsRequest constructor(
    val seasonId: Long,
    config: FishnetConfiguration,
) : FishnetRequest<SeasonOddsResponse>(config) {

    override val urlPath: String get() =
        "season_bookmakerodds/$seasonId"

    /**
     * Example: {"odds":{"123":{"a":{…},"b":{…}}}} maps event 123 to up to two parsed odds. A key
     * that is not numeric, or a value that is not an object, drops that event. An event with no
     * parseable entries maps to an empty list, and a missing "odds" object gives a null map.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonOddsResponse =
        SeasonOddsResponse(
            parsedModel
                ?.dataObj
                ?.optJsonObject("odds")
                ?.entrySet()
                ?.mapNotNull { (key, value) ->
                    key
                        .toLongOrNull()
                        ?.let { eventId ->
                            value
                                .asJsonObject()
                                ?.entrySet()
                                ?.mapNotNull { (_, value) ->
                                    value
                                        .asJsonObject()
                                        ?.let(OddsParser::parseFishnetOdds)
                                }
                                ?.let { eventId to it }
                        }
                }
                ?.toMap(),
        )
}
