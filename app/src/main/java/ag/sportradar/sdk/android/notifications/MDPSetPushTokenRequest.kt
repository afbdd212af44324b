/*
 * Registers the device's push token as an authorized POST to "device/push_notification_token",
 * carrying the token in a one-field JSON body. The reply is parsed as Unit and replaced by an
 * EmptyResponse.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import com.google.gson.JsonObject
import okhttp3.OkHttpClient

/**
 * Handles posting a Push Notification token for the current device.
 */
internal open class MDPSetPushTokenRequest(
    pushToken: String,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<Unit, EmptyResponse>(
    tokenResolver,
    AbstractHTTPRequest.RequestMethod.POST,
    Unit::class.java,
    httpClient
) {

    override val urlPath: String = "device/push_notification_token"

    /**
     * Builds the body {"pushToken": <token>} in init, so it is set as soon as the request object
     * exists.
     */
    init {
        val body = JsonObject().apply {
            addProperty("pushToken", pushToken)
        }
        jsonBody = body
    }


    /**
     * Discards the parsed value; a completed request yields only an empty response.
     */
    override fun handleParsedModel(parsedModel: Unit?): EmptyResponse {
        return EmptyResponse()
    }
}
