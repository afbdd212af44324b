package ag.sportradar.sdk.mdp.request.search

import ag.sportradar.sdk.core.response.Response

/**
 * Hits of a search, suggestion or match-day query, in the order the service ranked them.
 */
data class MDPSearchResponse(val results: List<MDPSearchResult>) : Response()
