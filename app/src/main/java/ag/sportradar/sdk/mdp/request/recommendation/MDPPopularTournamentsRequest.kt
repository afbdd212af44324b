/*
 * Requests popular tournaments with an authorized GET on "analytics/popular_tournaments". The
 * returned PopularItem array is wrapped as a list in a PopularTournamentsResponse.
 */
package ag.sportradar.sdk.mdp.request.recommendation

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

internal class MDPPopularTournamentsRequest(
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<PopularItem>, PopularTournamentsResponse>(
    tokenResolver, 
    AbstractHTTPRequest.RequestMethod.GET, 
    Array<PopularItem>::class.java, 
    httpClient
) {
    override val urlPath = "analytics/popular_tournaments"

    override fun handleParsedModel(parsedModel: Array<PopularItem>?): PopularTournamentsResponse {
        // A null parsed model becomes an empty list, so callers never receive null.
        return PopularTournamentsResponse(parsedModel?.toList() ?: emptyList())
    }
}
