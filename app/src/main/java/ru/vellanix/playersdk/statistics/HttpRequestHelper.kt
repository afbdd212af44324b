/*
 * Sends HTTP GET and POST requests on the IO dispatcher and signals any non-2xx status by throwing
 * HttpException. Both POST variants first encode their body to bytes, then pass a body-writing
 * lambda to doPostRequest. That method sets up the connection, runs the lambda, checks the status
 * and disconnects in a finally block. Response bodies are never read; only the status code
 * matters.
 */
package ru.vellanix.playersdk.statistics

import java.io.BufferedOutputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HttpRequestHelper {

    internal suspend fun doGetRequest(url: URL) {
        withContext(Dispatchers.IO) {
            val urlConnection = url.openConnection() as HttpURLConnection
            try {
                urlConnection.doOutput = false
                urlConnection.connectTimeout = CONNECT_TIMEOUT_MS
                urlConnection.readTimeout = READ_TIMEOUT_MS

                // Reading responseCode sends the request and waits for the status line; 200..299
                // pass, while anything else, e.g. 404, throws.
                if (!isSuccessfulRespose(urlConnection.responseCode)) {
                    throw HttpException(urlConnection.responseCode, urlConnection.responseMessage)
                }
            } finally {
                urlConnection.disconnect()
            }
        }
    }

    /**
     * Entries with null values are left out of the body, so {a=1, b=null} sends "a=1".
     */
    internal suspend fun doUrlFormEncodedPostRequest(url: URL, parameters: Map<String, String?>) {
        withContext(Dispatchers.IO) {
            val postDataBytes = toFormUrlEncodedString(parameters).encodeToByteArray()
            doPostRequest(url) {
                it.setRequestProperty(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded")
                it.setRequestProperty(HEADER_CHARSET, CHARSET_NAME)
                BufferedOutputStream(it.outputStream).use { stream -> stream.write(postDataBytes) }
            }
        }
    }

    internal suspend fun doJsonPostRequest(url: URL, jsonString: String) {
        withContext(Dispatchers.IO) {
            val postDataBytes = jsonString.encodeToByteArray()
            doPostRequest(url) {
                it.setRequestProperty(HEADER_CONTENT_TYPE, "application/json")
                it.setRequestProperty(HEADER_CHARSET, CHARSET_NAME)
                BufferedOutputStream(it.outputStream).use { stream -> stream.write(postDataBytes) }
            }
        }
    }

    /**
     * Runs on the caller's thread, so callers wrap it in withContext(Dispatchers.IO). The block
     * must set headers before it opens outputStream, because headers cannot change once the body
     * is being written.
     */
    private fun doPostRequest(url: URL, block: (urlConnection: HttpURLConnection) -> Unit) {
        val urlConnection = url.openConnection() as HttpURLConnection
        try {
            urlConnection.doOutput = true
            urlConnection.connectTimeout = CONNECT_TIMEOUT_MS
            urlConnection.readTimeout = READ_TIMEOUT_MS
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // a Content-Length header.
            urlConnection.setChunkedStreamingMode(0)

            block(urlConnection)

            if (!isSuccessfulRespose(urlConnection.responseCode)) {
                throw HttpException(urlConnection.responseCode, urlConnection.responseMessage)
            }
        } finally {
            urlConnection.disconnect()
        }
    }

    private fun toFormUrlEncodedString(map: Map<String, String?>): String =
        StringBuilder().apply {
            map.entries.forEach {
                val key = it.key
                val value = it.value
                if (value != null) {
                    // The separator is added only once a pair has been written, so skipped null
                    // entries never leave a leading or doubled "&".
                    if (isNotEmpty()) {
                        append("&")
                    }
                    append(encode(key))
                    append("=")
                    append(encode(value))
                }
            }
        }.toString()

    @Throws(UnsupportedEncodingException::class)
    private fun encode(string: String): String = URLEncoder.encode(string, CHARSET_NAME)

    /**
     * HTTP_OK is 200 and HTTP_MULT_CHOICE is 300, so only 200 through 299 count as success.
     */
    private fun isSuccessfulRespose(code: Int) = (HttpURLConnection.HTTP_OK <= code && code < HttpURLConnection.HTTP_MULT_CHOICE)

    /**
     * Extends Throwable directly, so a catch (e: Exception) block will not catch it.
     */
    class HttpException(val code: Int, message: String?) : Throwable(message)

    private companion object {

        /** Задержка для подклчючения к серверу доставки событий. */
        private const val CONNECT_TIMEOUT_MS = 10 * 1_000

        /** Задержка получения ответа от сервера доставки событий. */
        private const val READ_TIMEOUT_MS = 10 * 1_000

        private const val CHARSET_NAME = "utf-8"

        private const val HEADER_CONTENT_TYPE = "Content-Type"

        private const val HEADER_CHARSET = "charset"
    }
}
