/*
 * Adapts the HTTP base class to JSON. An optional jsonBody is sent as a UTF-8 JSON request body,
 * and gzip is requested. The reply is parsed into modelClass with Gson, using adapters from
 * customDeserializers. handleParsedModel maps the model to the result type.
 * onBeforeResponseReturned then sees the model, the result and the response headers before the
 * result is returned.
 */
package ag.sportradar.sdk.http.request

import ag.sportradar.sdk.core.response.Response

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class JsonRequest<C, T : Response>(val modelClass: Class<C>) : AbstractHTTPRequest<T>() {
    private val JsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * A fresh builder is made on every parse; any adapter Gson rejects is skipped after printing,
     * and the others still register.
     */
    private fun getJsonDeserializer(): Gson {
        val builder = GsonBuilder()
        customDeserializers().forEach { (key, value) ->
            try {
                builder.registerTypeAdapter(key, value)
            } catch (e: IllegalArgumentException) {
                println("error with obfuscating key: $key or value: $value")
            }
        }
        return builder.create()
    }

    open fun customDeserializers(): Map<Type, Any> = emptyMap()

    var jsonBody: JsonElement? = null

    /**
     * A null stream yields a null model, so handleParsedModel must accept null.
     */
    open fun getParsedModel(inputStream: InputStream?): C? {
        return if (inputStream != null) {
            val reader = BufferedReader(InputStreamReader(inputStream))
            getJsonDeserializer().fromJson(reader, modelClass)
        } else {
            null
        }
    }

    abstract fun handleParsedModel(parsedModel: C?): T

    /**
     * The body comes only from jsonBody; when it is null, the base class sends an empty body for
     * POST and none otherwise.
     */
    final override fun getRequestBody(): RequestBody? {
        return jsonBody?.let { it.toString().toRequestBody(JsonMediaType) }
    }

    override fun getHeaders(): Map<String, String> {
        return mapOf("Accept-Encoding" to "gzip")
    }

    final override fun getResponse(inputStream: InputStream?, headers: Headers?): T {
        val parsedModel = getParsedModel(inputStream)
        val response = handleParsedModel(parsedModel)
        onBeforeResponseReturned(parsedModel, response, headers)

        return response
    }

    protected open fun onBeforeResponseReturned(parsedModel: C?, response: T, responseHeaders: Headers?) {}
}
