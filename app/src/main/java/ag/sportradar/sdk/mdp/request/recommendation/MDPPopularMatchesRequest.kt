/*
 * Requests popular matches with an authorized GET on "analytics/popular_matches". The returned
 * PopularItem array is wrapped as a list in a PopularMatchesResponse.
 */
package ag.sportradar.sdk.mdp.request.recommendation

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

internal class MDPPopularMatchesRequest(
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<PopularItem>, PopularMatchesResponse>(
    tokenResolver, 
    AbstractHTTPRequest.RequestMethod.GET, 
    Array<PopularItem>::class.java, 
    httpClient
) {
    override val urlPath = "analytics/popular_matches"

    override fun handleParsedModel(parsedModel: Array<PopularItem>?): PopularMatchesResponse {
        // A null parsed model becomes an empty list, so callers never receive null.
        return PopularMatchesResponse(parsedModel?.toList() ?: emptyList())
    }
}
