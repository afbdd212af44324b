/*
 * Sends an authorized GET to device/settings, parses the body into MDPSettingsResponse and returns
 * it unchanged.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver

import okhttp3.OkHttpClient

class MDPSettingsRequest(tokenResolver: MDPTokenResolver?, httpClient: OkHttpClient): MDPAuthorizedRequest<MDPSettingsResponse, MDPSettingsResponse>(
    tokenResolver,
    AbstractHTTPRequest.RequestMethod.GET,
    MDPSettingsResponse::class.java,
    httpClient
) {
    override val urlPath = "device/settings"

    /**
     * Turns a missing parsed model into a RuntimeException, so callers never receive null.
     */
    override fun handleParsedModel(parsedModel: MDPSettingsResponse?) = parsedModel ?: throw RuntimeException("Error fetching application settings.")
}
