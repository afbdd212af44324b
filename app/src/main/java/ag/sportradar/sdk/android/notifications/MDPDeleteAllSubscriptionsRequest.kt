package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions DELETE request for subscriptions management. This request is used to delete all subscriptions
 *
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPDeleteAllSubscriptionsRequest(tokenResolver: MDPTokenResolver?,
                                                     httpClient: OkHttpClient
) : MDPAuthorizedRequest<Unit, EmptyResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.DELETE, Unit::class.java, httpClient) {
    /**
     * Relative path; resolving it against a base URL is left to the request base class.
     */
    override val urlPath: String = "subscriptions"


    /**
     * The DELETE carries no useful body, so any parsed model is ignored and an empty response is
     * returned.
     */
    override fun handleParsedModel(parsedModel: Unit?): EmptyResponse = EmptyResponse()
}
