/*
 * Answers an odds request with an empty contest-to-odds map and an expiry of 0, without fetching
 * anything.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.request.ContestsOddsRequest
import ag.sportradar.sdk.core.response.ContestsOddsResponse

// Odds requests return an empty response.
class FishnetDataSourceGetOddsForDayClosure internal constructor() : ContestsOddsRequest {
    override fun call(): ContestsOddsResponse = ContestsOddsResponse(emptyMap(), 0L)
}
