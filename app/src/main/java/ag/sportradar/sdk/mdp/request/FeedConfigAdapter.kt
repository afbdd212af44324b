/*
 * Gson serializer that turns a FeedConfig into a JSON object. Service and client IDs are always
 * written; each optional field is added only when non-null, and playerImagesEnabled only when
 * true.
 */
package ag.sportradar.sdk.mdp.request

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class FeedConfigAdapter : JsonSerializer<FeedConfig> {

    override fun serialize(feedConfig: FeedConfig, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        return JsonObject().apply {
            addProperty("serviceId", feedConfig.feedServiceId)
            addProperty("clientId", feedConfig.feedClientId)
            // A URL that is empty after trimming is passed as null instead of its text, so "  "
            // yields null.
            feedConfig.feedUrl?.let { addProperty("baseUrl", it.takeIf { url -> url.trim().isNotEmpty() }) }
            feedConfig.feedConfigId?.let { addProperty("configId", it) }
            feedConfig.playerImagesUrlFormat?.let { addProperty("playerImagesUrlFormat", it) }
            feedConfig.teamCrestUrlFormat?.let { addProperty("teamCrestUrlFormat", it) }
            feedConfig.bookmakerId?.let {
                addProperty("bookmakerId", it)
            }
            feedConfig.bookmakerName?.let { addProperty("bookmakerName", it) }
            if (feedConfig.playerImagesEnabled)
                addProperty("playerImagesEnabled", feedConfig.playerImagesEnabled)
        }
    }
}
