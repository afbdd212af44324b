package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import com.google.gson.JsonArray

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions/bulk DELETE request for subscriptions management. This request is used to delete a list of subscriptions
 *
 * @param eventId ids of the subscriptions to delete
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPDeleteBulkSubscriptionsRequest(
    eventId: List<String>,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<String>, EmptyResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.DELETE, Array<String>::class.java, httpClient) {
    /**
     * Same path as the bulk POST; the DELETE method tells the two apart.
     */
    override val urlPath: String = "subscriptions/bulk"

    /**
     * The ids are sent as a plain JSON array of strings, in list order. An empty list still sends
     * "[]".
     */
    init {
        val ids = JsonArray().apply {
            eventId.forEach { add(it) }
        }

        jsonBody = ids
    }


    /**
     * The response body is parsed as a string array but discarded.
     */
    override fun handleParsedModel(parsedModel: Array<String>?): EmptyResponse = EmptyResponse()
}
