package biz.cylevik.winline.data.network

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.lang.reflect.Type

/**
 * Converter for the hosts that answer some requests in XML and others in JSON. Each response is
 * read with SimpleXML when its content type names XML or its text starts with '<', else with
 * Gson. Request bodies are written as JSON.
 */
class XmlOrJsonConverterFactory(gson: Gson) : Converter.Factory() {

    private val gsonFactory: GsonConverterFactory = GsonConverterFactory.create(gson)

    @Suppress("DEPRECATION")
    private val xmlFactory: SimpleXmlConverterFactory = SimpleXmlConverterFactory.createNonStrict()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val jsonConverter = gsonFactory.responseBodyConverter(type, annotations, retrofit) ?: return null
        // SimpleXML reads only plain classes; for generic types there is no XML converter.
        val xmlConverter = xmlFactory.responseBodyConverter(type, annotations, retrofit)
        return Converter<ResponseBody, Any?> { body ->
            val contentType = body.contentType()
            val text = body.use { it.string() }
            val isXml = contentType?.subtype?.contains("xml", ignoreCase = true) == true ||
                text.trimStart().startsWith("<")
            val copy = text.toResponseBody(contentType)
            if (isXml && xmlConverter != null) xmlConverter.convert(copy) else jsonConverter.convert(copy)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
