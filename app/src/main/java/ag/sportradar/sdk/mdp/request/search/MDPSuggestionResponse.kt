/*
 * Response wrapping the list of search suggestions.
 */
package ag.sportradar.sdk.mdp.request.search

import ag.sportradar.sdk.core.response.Response

internal data class MDPSuggestionResponse(val suggestions: List<MDPSearchSuggestion>) : Response()
