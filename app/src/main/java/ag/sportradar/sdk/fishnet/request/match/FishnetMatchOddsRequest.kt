/*
 * Requests live bookmaker odds for one contest and parses each entry under the contest-id key of
 * the data object into odds, which are returned with the feed's max age.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.request.OddsRequest
import ag.sportradar.sdk.core.response.OddsResponse
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.OddsParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonObject

internal open class FishnetMatchOddsRequest(
    val contestId: Long,
    config: FishnetConfiguration,
) : FishnetRequest<OddsResponse>(config), OddsRequest {

    override val urlPath: String get() =
        "match_bookmakerodds/$contestId"

    /**
     * Entry keys are ignored, and values that are not objects or that the parser maps to null are
     * dropped. A missing model, data object or contest-id object gives OddsResponse(null) with no
     * max age, while an empty contest object gives an empty list.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): OddsResponse =
        parsedModel
            ?.dataObj
            ?.optJsonObject(contestId.toString())
            ?.entrySet()
            ?.mapNotNull { (_, value) ->
                value
                    .asJsonObject()
                    ?.let(OddsParser::parseFishnetOdds)
            }
            ?.let { items ->
                OddsResponse(
                    items,
                    parsedModel?.maxAge,
                )
            }
            ?: OddsResponse(null)
}
