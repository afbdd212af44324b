/*
 * Requests popular teams with an authorized GET on "analytics/popular_teams". The returned
 * PopularItem array is wrapped as a list in a PopularTeamsResponse.
 */
package ag.sportradar.sdk.mdp.request.recommendation

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

internal class MDPPopularTeamsRequest(
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<PopularItem>, PopularTeamsResponse>(
    tokenResolver, 
    AbstractHTTPRequest.RequestMethod.GET, 
    Array<PopularItem>::class.java, 
    httpClient
) {
    override val urlPath = "analytics/popular_teams"

    override fun handleParsedModel(parsedModel: Array<PopularItem>?): PopularTeamsResponse {
        // A null parsed model becomes an empty list, so callers never receive null.
        return PopularTeamsResponse(parsedModel?.toList() ?: emptyList())
    }
}
