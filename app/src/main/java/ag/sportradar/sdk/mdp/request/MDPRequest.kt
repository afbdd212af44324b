package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.request.JsonRequest

import okhttp3.OkHttpClient

abstract class MDPRequest<C, T : Response?>(
    var requestMethod: AbstractHTTPRequest.RequestMethod,
    modelClass: Class<C>,
    httpClient: OkHttpClient
) : JsonRequest<C, T>(modelClass) {
    /**
     * Backed by a var, so the method can be changed after construction.
     */
    override val method: AbstractHTTPRequest.RequestMethod
        get() = requestMethod
    override val httpClient: OkHttpClient = httpClient
    /**
     * Final so every request keeps the base-plus-path shape; subclasses vary baseUrl or urlPath
     * instead.
     */
    final override val url: String
        get() = "$baseUrl/$urlPath"
    open val baseUrl: String
        get() = MDPBaseUrl
    abstract val urlPath: String
}
