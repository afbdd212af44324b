/*
 * Parses one market-book item by reading its "type" string and choosing the concrete class from
 * it: "btn" gives BtnResponse, "txt" gives TextResponse, and any other value gives an ItemResponse
 * with two empty strings.
 */
package biz.cylevik.winline.data.network.responses.marketbook

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

import timber.log.Timber

class MarketBookDataItemDeserializer : JsonDeserializer<MarketBookResponse.ItemResponse> {

    /**
     * A separate plain Gson is used, so adapters registered on the calling Gson, this one
     * included, do not apply while the chosen subtype is parsed.
     */
    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MarketBookResponse.ItemResponse {
        try {
            // A missing "type" key or a non-object element throws an exception that is not a
            // JsonSyntaxException, so the catch below does not handle it.
            return when (json.asJsonObject.get("type").asString) {
                "btn" -> gson.fromJson(json, MarketBookResponse.BtnResponse::class.java)
                "txt" -> gson.fromJson(json, MarketBookResponse.TextResponse::class.java)
                else -> MarketBookResponse.ItemResponse("", "")
            }

        } catch (e: JsonSyntaxException) {
            // Logs the raw JSON and then rethrows, so the caller still sees the failure.
            Timber.e(e, "failed parse! ${json.toString()}")
            throw e
        }
    }
}
