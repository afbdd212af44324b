package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse

/**
 * Request that returns no contests and an expiry timestamp of 0.
 */
class FishnetDataSourceLoadContestsClosure4() : ContestsEventsRequest<Contest<*, *, *, *>> {
    /**
     * Fixed to the wildcard contest type, unlike the generic empty request.
     */
    override fun call(): ContestsEventsResponse<Contest<*, *, *, *>> {
        return ContestsEventsResponse(mapOf(), 0)
    }
}
