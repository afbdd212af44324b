package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions/$subscriptionId DELETE request for subscriptions management. This request is used to delete a subscriptions
 *
 * @param subscriptionId a subscription id
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPDeleteSubscriptionRequest(subscriptionId: String,
                                                 tokenResolver: MDPTokenResolver?,
                                                 httpClient: OkHttpClient
) : MDPAuthorizedRequest<Unit, EmptyResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.DELETE, Unit::class.java, httpClient) {
    /**
     * subscriptionId is put into the path as is, with no URL encoding.
     */
    override val urlPath: String = "subscriptions/$subscriptionId"


    /**
     * The response body, if any, is ignored.
     */
    override fun handleParsedModel(parsedModel: Unit?): EmptyResponse = EmptyResponse()
}
