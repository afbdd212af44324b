/*
 * Requests prematch bookmaker odds for one contest and parses each entry under the contest-id key
 * into odds, which are returned with the feed's max age.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.request.OddsRequest
import ag.sportradar.sdk.core.response.OddsResponse
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.OddsParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject

open class FishnetPrematchOddsRequest constructor(
    val contestId: Long,
    config: FishnetConfiguration,
) : FishnetRequest<OddsResponse>(config), OddsRequest {

    override val urlPath: String get() =
        "match_bookmaker_prematchodds/$contestId"

    /**
     * The contest entry is read with get and converted by the asJsonObject helper, so a missing
     * key ends as OddsResponse(null), as does a value that the helper returns as null for. Entries
     * the parser rejects are dropped, and an empty contest object gives an empty list.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): OddsResponse =
        parsedModel
            ?.dataObj
            ?.get(contestId.toString())
            ?.asJsonObject()
            ?.entrySet()
            ?.mapNotNull { (_, value) ->
                value
                    .asJsonObject()
                    ?.let { OddsParser.parseFishnetOdds(it) }
            }
            ?.let { items ->
                OddsResponse(
                    items,
                    parsedModel?.maxAge,
                )
            }
            ?: OddsResponse(null)
}
