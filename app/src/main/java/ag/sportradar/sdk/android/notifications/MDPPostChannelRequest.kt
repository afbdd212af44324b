/*
 * Builds an authorized POST that subscribes to a single channel named in the URL path. The reply
 * is parsed as Unit and never used.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import okhttp3.OkHttpClient

/**
 * Handles subscribing to a specific channel.
 */
internal open class MDPPostChannelRequest(
    channel: String,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Unit, EmptyResponse>(
    tokenResolver,
    AbstractHTTPRequest.RequestMethod.POST,
    Unit::class.java,
    httpClient
) {

    /**
     * The channel is placed into the path as given, e.g. channel "goals" yields
     * "subscriptions/channel/goals".
     */
    override val urlPath: String = "subscriptions/channel/$channel"


    /**
     * Discards parsedModel and returns a fresh EmptyResponse, so callers get no data from the
     * reply.
     */
    override fun handleParsedModel(parsedModel: Unit?): EmptyResponse {
        return EmptyResponse()
    }
}
