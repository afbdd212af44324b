/*
 * Runs one blocking HTTP exchange through OkHttp and turns the reply into a typed response.
 * Subclasses supply the client, method, URL, headers, body and parser. call() first runs
 * onBeforeRequest and then builds and executes the request. It unwraps gzip when the server says
 * so and throws HttpRequestException with the error body on a non-success code. Otherwise it hands
 * the stream and headers to getResponse, closes the body and reports the timings to metricRequest.
 */
package ag.sportradar.sdk.http.request

import ag.sportradar.sdk.core.request.NetworkRequest
import ag.sportradar.sdk.core.request.Request
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.http.exceptions.HttpRequestException

import java.io.InputStream
import java.util.zip.GZIPInputStream

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.slf4j.LoggerFactory

abstract class AbstractHTTPRequest<T : Response> : Request<T>, NetworkRequest {

    companion object {
        private val logger = LoggerFactory.getLogger(AbstractHTTPRequest::class.java)
    }

    enum class RequestMethod {
        GET, POST, PUT, DELETE
    }

    open fun getRequestBody(): RequestBody? = null

    open fun getHeaders(): Map<String, String> = emptyMap()

    abstract fun getHttpClient(): OkHttpClient

    abstract fun getMethod(): RequestMethod

    abstract fun getUrl(): String

    abstract fun getResponse(inputStream: InputStream?, headers: Headers?): T

    open fun onBeforeRequest() {
    }

    /**
     * By default this only logs at trace level; the headers are passed so overrides can record
     * more.
     */
    protected open fun metricRequest(url: String, requestMilliseconds: Long, parsingMilliseconds: Long, headers: Headers?) {
        logger.trace(
            "Returning response for {} (deserialization took {}ms, whole request: {}ms).",
            url,
            parsingMilliseconds,
            requestMilliseconds)
    }

    /**
     * Final, so every subclass gets the same order: hook, build, execute, check status, parse,
     * close, measure.
     */
    final override fun call(): T {
        onBeforeRequest()

        // The timer starts after onBeforeRequest, so time spent in that hook is not counted.
        val startTime = System.currentTimeMillis()
        val method = getMethod().toString().uppercase()
        val url = getUrl()
        logger.trace("Executing {} {} in thread {}.", method, url, Thread.currentThread().name)

        val request = okhttp3.Request.Builder()
            .url(url)
            .headers(getHeaders().toHeaders())
            .method(
                method,
                if (method == "POST") (getRequestBody() ?: "".toRequestBody(null))
                else getRequestBody())
            .build()

        var responseHeaders: Headers? = null
        var responseTime: Long
        val response = getHttpClient().newCall(request).execute()

        // OkHttp does not decompress when the caller sets Accept-Encoding itself, so gzip is
        // unwrapped here by hand.
        val isGzipEncoded = response?.header("Content-Encoding")?.equals("gzip", ignoreCase = true) ?: false

        val inputStream: InputStream? = if (isGzipEncoded) {
            GZIPInputStream(response?.body?.byteStream())
        } else {
            response?.body?.byteStream()
        }

        response?.let {
            if (!it.isSuccessful) {
                val message =
                    inputStream?.bufferedReader()?.use { reader -> reader.readText() }
                val log = "Unexpected code ${it.code}, reason: ${message ?: "/"}, message: ${it.message}"
                throw HttpRequestException(it.code, log)
            }
        }

        // Marks the point where headers and status are known, splitting network time (start to
        // here) from parsing time (here to finish).
        responseTime = System.currentTimeMillis()
        responseHeaders = response?.headers ?: responseHeaders

        val result = getResponse(inputStream, responseHeaders)
        val finishTime = System.currentTimeMillis()
        // The body is closed only after getResponse returns, so parsers must read the stream fully
        // within that call.
        response?.body?.close()

        metricRequest(url, responseTime - startTime, finishTime - responseTime, responseHeaders)
        return result
    }
}
