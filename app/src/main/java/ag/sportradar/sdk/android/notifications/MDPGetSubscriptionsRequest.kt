package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions GET request for subscriptions management. This request obtains the full list of subscriptions.
 *
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPGetSubscriptionsRequest(tokenResolver: MDPTokenResolver?,
                                               httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<SubscriptionInfo>, GetSubscriptionsResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.GET, Array<SubscriptionInfo>::class.java, httpClient) {
    override val urlPath: String = "subscriptions"


    /**
     * A null model maps to an empty subscriptions list, so callers never see null.
     */
    override fun handleParsedModel(parsedModel: Array<SubscriptionInfo>?): GetSubscriptionsResponse {
        return GetSubscriptionsResponse(parsedModel?.toList() ?: emptyList())
    }
}
