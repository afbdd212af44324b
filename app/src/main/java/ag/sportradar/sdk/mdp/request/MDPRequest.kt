/*
 * Common base for MDP JSON requests: it holds the HTTP method and the OkHttp client, and builds
 * the URL from baseUrl and each subclass's urlPath.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.request.JsonRequest

import okhttp3.OkHttpClient

abstract class MDPRequest<C, T : Response>(
    var requestMethod: AbstractHTTPRequest.RequestMethod,
    modelClass: Class<C>,
    httpClient: OkHttpClient
) : JsonRequest<C, T>(modelClass) {
    override fun getMethod(): AbstractHTTPRequest.RequestMethod = requestMethod
    private val client: OkHttpClient = httpClient

    override fun getHttpClient(): OkHttpClient = client
    /**
     * For example, urlPath "device/login" yields "$MDPBaseUrl/device/login"; subclasses can change
     * only baseUrl or urlPath.
     */
    final override fun getUrl(): String = "$baseUrl/$urlPath"
    open val baseUrl: String
        get() = MDPBaseUrl
    abstract val urlPath: String
}
