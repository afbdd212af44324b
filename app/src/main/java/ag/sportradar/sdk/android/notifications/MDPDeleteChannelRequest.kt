package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions/channel DELETE request for subscriptions management. This request is used to delete a list of subscriptions
 *
 * @param channel which needs to be deleted
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPDeleteChannelRequest(channel: String, tokenResolver: MDPTokenResolver?,
                                            httpClient: OkHttpClient
) : MDPAuthorizedRequest<Unit, EmptyResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.DELETE, Unit::class.java, httpClient) {
    /**
     * The channel is inserted unescaped, so a value containing "/" or "?" changes the resulting
     * path.
     */
    override val urlPath: String = "subscriptions/channel/$channel"


    /**
     * Nothing from the response is kept; success is signalled only by returning normally.
     */
    override fun handleParsedModel(parsedModel: Unit?): EmptyResponse = EmptyResponse()
}
