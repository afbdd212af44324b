/*
 * Turns one banner content item from JSON into the matching ContentItem subtype. It reads the
 * "type" field first, then hands the whole element to a separate Gson for that subtype.
 */
package biz.cylevik.winline.data.network.responses.promo

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import timber.log.Timber
import java.lang.reflect.Type

class BannerDataDeserializer : JsonDeserializer<BannerDataResponse.ContentItem> {

    /**
     * This Gson has no adapters registered, so each nested fromJson below uses default reflection
     * and never calls back into deserialize.
     */
    private val gson: Gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BannerDataResponse.ContentItem {
        try {
            // A missing "type" key makes this throw a NullPointerException, which the catch below
            // does not handle.
            val type = json.asJsonObject["type"].asString

            // Any other type, such as "video", yields a bare ContentItem that holds only the type
            // string.
            return when (type) {
                "text" -> gson.fromJson(json, BannerDataResponse.ContentItemText::class.java)
                "image" -> gson.fromJson(json, BannerDataResponse.ContentItemImage::class.java)
                "button" -> gson.fromJson(json, BannerDataResponse.ContentItemBtn::class.java)
                else -> BannerDataResponse.ContentItem(type)
            }
        } catch (e: JsonSyntaxException) {
            // Logs the raw element, then rethrows.
            Timber.e(e, "failed parse! $json")
            throw e
        }
    }
}
