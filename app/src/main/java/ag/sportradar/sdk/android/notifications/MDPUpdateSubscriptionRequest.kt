/*
 * Changes an existing push subscription through an authorized PUT to "subscriptions/<id>", sending
 * its muted and delay settings as JSON. The reply is parsed as Any and dropped, so callers receive
 * only an EmptyResponse.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import com.google.gson.JsonObject
import okhttp3.OkHttpClient

/**
 * Handles updating a Push Notification subscription.
 */
internal open class MDPUpdateSubscriptionRequest(
    id: String,
    subscriptionUpdate: SubscriptionUpdate,
    tokenResolver: MDPTokenResolver,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Any, EmptyResponse>(
    tokenResolver,
    AbstractHTTPRequest.RequestMethod.PUT,
    Any::class.java,
    httpClient
) {

    override val urlPath: String = "subscriptions/$id"

    /**
     * Both SubscriptionUpdate fields are nullable. Gson's addProperty stores a null value as JSON
     * null rather than leaving the key out, so an unset field still appears in the body.
     */
    init {
        val body = JsonObject().apply {
            addProperty("muted", subscriptionUpdate.muted)
            addProperty("delay", subscriptionUpdate.delay)
        }
        jsonBody = body
    }


    /**
     * Ignores whatever the server returned.
     */
    override fun handleParsedModel(parsedModel: Any?): EmptyResponse {
        return EmptyResponse()
    }
}
