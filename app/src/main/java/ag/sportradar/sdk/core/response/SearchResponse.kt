package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.SportRadarModel

/**
 * The response from a search request
 */
data class SearchResponse(val results: List<SportRadarModel>?, val totalResults: Int) : Response()
