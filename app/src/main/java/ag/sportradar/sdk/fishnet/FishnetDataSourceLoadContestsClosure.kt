package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestsEventsResponse

/**
 * Request that returns no contests and an expiry timestamp of 0.
 */
class FishnetDataSourceLoadContestsClosure<C : Contest<*, *, *, *>>() : ContestsEventsRequest<C> {
    /**
     * Builds a fresh empty map on every call, so no contest state is shared between callers.
     */
    override fun call(): ContestsEventsResponse<C> {
        // An expiry of 0 marks the result as carrying no validity window from this request.
        return ContestsEventsResponse(mapOf(), 0)
    }
}
