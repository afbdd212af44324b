package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import okhttp3.OkHttpClient

/**
 * Representation of the subscriptions POST request for subscriptions management. This request is used to create a list of subscriptions
 *
 * @param subscriptions subscriptions to create
 * @param tokenResolver instance of the [MDPTokenResolver] used to fetch the authentication token
 * @param httpClient instance of the [OkHttpClient] used to perform the request
 */
internal open class MDPPostBulkSubscriptionsRequest(
    subscriptions: List<Subscription>,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Array<SubscriptionInfo>, GetSubscriptionsResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.POST, Array<SubscriptionInfo>::class.java, httpClient) {
    /**
     * Same path as the bulk DELETE; here the POST creates subscriptions.
     */
    override val urlPath: String = "subscriptions/bulk"

    /**
     * Each subscription becomes one JSON object with the five fields below, in list order.
     * Property names must match what the server expects, including the capital "ID" suffixes.
     */
    init {
        val array = JsonArray()
        subscriptions.forEach {
            val dto = JsonObject().apply {
                addProperty("notifyOn", it.notifyOn)
                addProperty("type", it.type)
                addProperty("sportID", it.sportID)
                addProperty("observedID", it.observedID)
                addProperty("delay", it.delay)
            }
            array.add(dto)
        }

        jsonBody = array
    }


    /**
     * The server echoes the created subscriptions; a null body yields an empty list.
     */
    override fun handleParsedModel(parsedModel: Array<SubscriptionInfo>?): GetSubscriptionsResponse {
        return GetSubscriptionsResponse(parsedModel?.toList() ?: emptyList())
    }
}
