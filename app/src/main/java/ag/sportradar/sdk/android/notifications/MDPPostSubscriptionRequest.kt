/*
 * Sends a new push subscription as an authorized POST to "subscriptions", with a JSON body built
 * once from a Subscription at construction. The server reply is parsed into SubscriptionInfo.
 * handleParsedModel wraps that value, which may be null, in a PostSubscriptionResponse.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import com.google.gson.JsonObject
import okhttp3.OkHttpClient

/**
 * Handles posting a Push Notification subscription.
 */
internal open class MDPPostSubscriptionRequest(
    subscription: Subscription,
    tokenResolver: MDPTokenResolver,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<SubscriptionInfo, PostSubscriptionResponse>(
    tokenResolver,
    AbstractHTTPRequest.RequestMethod.POST,
    SubscriptionInfo::class.java,
    httpClient
) {

    override val urlPath: String = "subscriptions"

    /**
     * Copies the five Subscription values into the body under these exact keys. notifyOn is sent
     * as the string held, e.g. the enum constant name "SCORE_CHANGED" when the
     * NotificationEventType constructor was used.
     */
    init {
        val body = JsonObject().apply {
            addProperty("notifyOn", subscription.notifyOn)
            addProperty("type", subscription.type)
            addProperty("sportID", subscription.sportID)
            addProperty("observedID", subscription.observedID)
            addProperty("delay", subscription.delay)
        }
        jsonBody = body
    }


    /**
     * A null parsedModel passes through unchanged, so callers must handle a response whose
     * subscription is null.
     */
    override fun handleParsedModel(parsedModel: SubscriptionInfo?): PostSubscriptionResponse {
        return PostSubscriptionResponse(subscription = parsedModel)
    }
}
