/*
 * Runs OkHttp GET requests against a base url and header set that must be configured first. It
 * posts every outcome back to the UI thread through the given Handler, sending failures to
 * NetworkClient.Callback and successful bodies to onSuccess or to an Endpoint's consume.
 */
package tech.galvatix.player.uma.data.repository.impl

import android.os.Handler
import android.util.ArrayMap

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import tech.galvatix.player.pub.config.toOkHttpHeaders
import tech.galvatix.player.uma.data.repository.Endpoint
import tech.galvatix.player.uma.data.repository.NetworkClient

internal class NetworkClientImpl(
    private val client: OkHttpClient,
    private val uiHandler: Handler
) : NetworkClient {

    /**
     * Both lateinit fields must be set through setBaseUrl and setHeaders before any request, or
     * building the request throws UninitializedPropertyAccessException.
     */
    private lateinit var baseUrl: String
    private lateinit var headers: Headers

    override fun setBaseUrl(url: String) {
        baseUrl = url
    }

    override fun setHeaders(headers: ArrayMap<String, String>) {
        this.headers = headers.toOkHttpHeaders()
    }

    override fun executeRequest(
        endpoint: Endpoint, timeoutSeconds: Long, callback: NetworkClient.Callback
    ) = executeRequest(endpoint.getPath(), timeoutSeconds, callback, endpoint::consume)

    override fun executeRequest(
        path: String, timeoutSeconds: Long, callback: NetworkClient.Callback,
        onSuccess: (response: NetworkResponse) -> Unit
    ) {
        // The path is appended after /api/, so OptionEndpoint's path becomes
        // base/api/play/options/{id}/?no_404=true.
        val url = "$baseUrl/api/$path"
        val request = Request.Builder().headers(headers).url(url).build()
        client.withTimeout(timeoutSeconds).newCall(request).enqueue(object : okhttp3.Callback {
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    uiHandler.post { callback.onBadResponse(response) }
                } else {
                    // Reading the body can fail mid-stream. Such an IOException is reported as a
                    // timeout, and nothing else is posted.
                    val bodyString = try {
                        response.body?.string()
                    } catch (e: IOException) {
                        uiHandler.post(callback::onTimeout)
                        return
                    }
                    when {
                        // Only a non-null body reaches onSuccess, together with the status code
                        // and the Date header, which is null when it is absent or unparseable.
                        bodyString != null -> uiHandler.post {
                            onSuccess(
                                NetworkResponse(
                                    response.code,
                                    response.headers.getDate(HEADER_DATE),
                                    bodyString
                                )
                            )
                        }
                        else -> uiHandler.post { callback.onBadResponse() }
                    }
                }
            }

            // Connection failures and call-timeout failures both arrive here and are all reported
            // as timeouts.
            override fun onFailure(call: Call, e: IOException) {
                uiHandler.post(callback::onTimeout)
            }
        })
    }

    /**
     * Zero disables the connect, read and write limits, so only the call timeout bounds the whole
     * request. newBuilder shares the original client's pool and dispatcher.
     */
    private fun OkHttpClient.withTimeout(seconds: Long) = newBuilder()
        .connectTimeout(0, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.SECONDS)
        .writeTimeout(0, TimeUnit.SECONDS)
        .callTimeout(seconds, TimeUnit.SECONDS)
        .build()

    companion object {
        private const val HEADER_DATE = "Date"
    }
}
