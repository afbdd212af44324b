/*
 * POSTs a language code to device/language as an authorized request, with the JSON body
 * {"language": code}.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver

import com.google.gson.JsonObject

import okhttp3.OkHttpClient

class MDPChangeLanguageRequest(
    languageCode: String,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) : MDPAuthorizedRequest<ChangeLanguageResponse, ChangeLanguageResponse>(
    tokenResolver,
    AbstractHTTPRequest.RequestMethod.POST,
    ChangeLanguageResponse::class.java,
    httpClient
) {

    override val urlPath: String = "device/language"

    init {
        val body = JsonObject()
        body.addProperty("language", languageCode)
        jsonBody = body
    }

    /**
     * The parsed body is ignored, and a new empty response is returned whenever the request
     * completes.
     */
    override fun handleParsedModel(parsedModel: ChangeLanguageResponse?): ChangeLanguageResponse =
        ChangeLanguageResponse()
}
