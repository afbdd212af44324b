package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions/channel GET request for subscriptions management. This request obtains the list of channels
 *
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPGetChannelsRequest(tokenResolver: MDPTokenResolver?,
                                          httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<String>, GetChannelsResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.GET, Array<String>::class.java, httpClient) {
    /**
     * Without a channel segment this GET lists all channels.
     */
    override val urlPath: String = "subscriptions/channel"


    /**
     * A null parse result, such as an empty body, becomes an empty list rather than null.
     */
    override fun handleParsedModel(parsedModel: Array<String>?): GetChannelsResponse {
        return GetChannelsResponse(parsedModel?.toList() ?: emptyList())
    }
}
