/*
 * Base for the GET requests against the feed. It builds the URL from the configured base, client
 * id, language and time zone, and parses the response stream into a GenericFeedStructure. After
 * each response it sets an expiry time and lets a subclass store results in the shared model
 * resolver. Subclasses supply urlPath and turn the parsed model into their response.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.request.JsonRequest
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

abstract class FishnetRequest<T : Response>(
    val config: FishnetConfiguration,
    val modelResolver: CrossRequestModelResolver? = null
) : JsonRequest<GenericFeedStructure, T>(GenericFeedStructure::class.java) {

    private val logger: Logger = LoggerFactory.getLogger(FishnetRequest::class.java)

    private val langCode: String
        get() = LangResolver.resolve(config.lang)

    /**
     * Requests that opt in through isTimezoneIndependantRequest always use the fixed zone string
     * and ignore config.timeZone.
     */
    private val timeZoneString: String
        get() = if (isTimezoneIndependantRequest) {
            "Europe:Berlin"
        } else {
            TimeZoneResolver.resolve(config.timeZone)
        }

    protected open val isTimezoneIndependantRequest: Boolean = false

    override fun customDeserializers(): Map<Type, Any> = emptyMap()

    override fun getHeaders(): Map<String, String> {
        val additionalHeaders = config.additionalHeaders
        return if (additionalHeaders != null) {
            // With map plus, a header from additionalHeaders replaces a default header that has
            // the same name.
            super.getHeaders() + additionalHeaders
        } else {
            super.getHeaders()
        }
    }

    override fun getHttpClient(): OkHttpClient = config.httpClient

    override fun getMethod(): AbstractHTTPRequest.RequestMethod = AbstractHTTPRequest.RequestMethod.GET

    /**
     * A null stream gives a null model, so handleParsedModel must cope with null.
     */
    override fun getParsedModel(inputStream: InputStream?): GenericFeedStructure? {
        return inputStream?.let {
            JsonParser().parse(InputStreamReader(it)).asJsonObject()?.let {
                GenericFeedStructure(it)
            }
        }
    }

    /**
     * Because this is final, subclasses change the address only by overriding baseUrl and urlPath.
     */
    final override fun getUrl(): String = baseUrl + "/" + urlPath

    abstract val urlPath: String

    open val baseUrl: String
        get() = "${config.baseUrl}/${config.clientId}/$langCode/$timeZoneString/gismo"


    override fun onBeforeResponseReturned(parsedModel: GenericFeedStructure?, response: T, responseHeaders: Headers?) {
        parsedModel?.maxAge?.let {
            // maxAge is taken as seconds and converted to milliseconds: maxAge 30 gives an expiry
            // 30000 ms after the accurate current time. Without maxAge, the expiry is left
            // unchanged.
            response.expiryTimestamp = config.accurateTimeProvider.accurateTime.time + (it * 1000)
        }

        // The storing hook runs only when a resolver was given, and only after the expiry has been
        // set.
        modelResolver?.let {
            storeToModelResolver(it, response)
        }
    }

    protected open fun storeToModelResolver(
        modelResolver: CrossRequestModelResolver,
        response: T
    ) {
        //Override this to store results to a model resolver
    }

    override fun toString(): String {
        return getUrl()
    }

}
