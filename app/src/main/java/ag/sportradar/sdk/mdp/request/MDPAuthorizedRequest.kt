/*
 * Base for MDP requests that need a bearer token. It adds an Authorization entry to the common MDP
 * headers, resolving the token through the token resolver each time the headers are built.
 * Subclasses may supply requestParams and call buildRequestParams to turn them into a query
 * string.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver

import java.util.concurrent.ExecutionException

import okhttp3.OkHttpClient

abstract class MDPAuthorizedRequest<C, T : Response>(
    private val tokenResolver: MDPTokenResolver?,
    requestMethod: AbstractHTTPRequest.RequestMethod,
    modelClass: Class<C>, httpClient: OkHttpClient
) : MDPRequest<C, T>(requestMethod, modelClass, httpClient) {
    /**
     * Final, so no subclass can replace this header set; the declared exceptions can arise while
     * the token is resolved.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    final override fun getHeaders(): Map<String, String> {
            val baseHeaders = super.getHeaders()
            return baseHeaders + ("Authorization" to "Bearer ${tokenResolver?.call()}")
        }

    open val requestParams: List<RequestParam>? = null

    /**
     * Joins the non-empty params with '?' before the first and '&' before the rest, so "a=1", "",
     * "b=2" gives "?a=1&b=2"; a null or empty list gives an empty string.
     */
    protected fun buildRequestParams(): String {
        val result = StringBuilder()
        var startingChar = '?'
        requestParams?.forEach {
            if (it.toString().isNotEmpty()) {
                result.append(startingChar).append(it.toString())
                startingChar = '&'
            }
        }

        return result.toString()
    }
}
