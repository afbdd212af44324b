/*
 * A SportsRequest whose call returns the resolver's all-sports response, or an empty
 * SportsResponse with expiry 0 when no resolver was given.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.request.SportsRequest
import ag.sportradar.sdk.core.response.SportsResponse

class FishnetDataSourceCompanionCreateAllSportsRequestClosure(private val modelResolver: CrossRequestModelResolver?) : SportsRequest {
    override fun call(): SportsResponse = modelResolver?.getAllSportsAsResponse() ?: SportsResponse(emptyList(), 0)
}
