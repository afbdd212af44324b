/*
 * Base for search HTTP requests that share a base URL, a JSON content type and a token check that
 * runs before each send. Subclasses supply urlPath, the parsed class and the mapping from parsed
 * model to response.
 */
package ag.sportradar.sdk.mdp.request.search

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.request.JsonRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

abstract class SJARequest<C, T : Response>(
    private val tokenResolver: MDPTokenResolver?,
    private val executor: ExecutorWrapper,
    requestMethod: AbstractHTTPRequest.RequestMethod,
    jsonClazz: Class<C>,
    private val httpClient: OkHttpClient
) : JsonRequest<C, T>(jsonClazz) {

    /**
     * Mutable, so the method can change after construction; getMethod reads the current value on
     * each call.
     */
    var requestMethod = requestMethod
    override fun getMethod(): AbstractHTTPRequest.RequestMethod {
        return requestMethod
    }

    override fun getHttpClient(): OkHttpClient = httpClient

    /**
     * Final, so subclasses change only getBaseUrl or urlPath.
     */
    final override fun getUrl(): String = getBaseUrl() + "/" + urlPath

    open fun getBaseUrl(): String {
        return SJABaseUrl
    }

    abstract val urlPath: String

    final override fun getHeaders(): Map<String, String> {
        // Adding this pair overrides any Content-Type the parent already set.
        return super.getHeaders() + ("Content-Type" to "application/json")
    }

    override fun onBeforeRequest() {
        super.onBeforeRequest()
        // Without a resolver the token is null, so the request stops here and is never sent.
        if (verifyMDPJWTToken() == null) {
            throw Exception("MDP token is not valid!")
        }
    }

    // Blocks until the token resolver has produced a token; null without a resolver
    private fun verifyMDPJWTToken(): String? {
        val newToken: String? = tokenResolver?.let {
            executor.submit(it).get()
        }
        // Only logs; the fresh token is returned either way.
        if (tokenResolver?.currentToken != newToken) {
            logger.trace("Token was updated.")
        }
        return newToken
    }

    private val logger = LoggerFactory.getLogger(SJARequest::class.java)
}
