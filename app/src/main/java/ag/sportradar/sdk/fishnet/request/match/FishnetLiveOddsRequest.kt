/*
 * Requests bookmaker live odds for one contest and turns the feed's match object into an odds
 * response carrying the feed's max age.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.request.OddsRequest
import ag.sportradar.sdk.core.response.OddsResponse
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.OddsParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonObject

open class FishnetLiveOddsRequest(
        val contestId: Long,
        config: FishnetConfiguration) : FishnetRequest<OddsResponse>(config), OddsRequest {

    override val urlPath: String
        get() = "match_bookmaker_liveodds/$contestId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): OddsResponse {
        // The data object is keyed by the contest id as a string, so contest 42 reads
        // dataObj["42"]. A missing model or missing key returns OddsResponse(null).
        val matchObj = parsedModel?.dataObj?.optJsonObject(contestId.toString())
        if (parsedModel == null || matchObj == null) return OddsResponse(null)
        // Each entry value of the match object is parsed on its own, and entries that are not JSON
        // objects or that OddsParser cannot parse are dropped.
        return OddsResponse(matchObj.entrySet()
                .map { it.value.asJsonObject() }
                .map { it?.let { obj -> OddsParser.parseFishnetOdds(obj) } }
                .filter { it != null }
                .map { it!! }, parsedModel.maxAge)
    }
}
