/*
 * Serializes MDPSettings into a flat JSON object built only from the admin feed config, so the app
 * JSON is never written. Optional admin fields are added only when they are non-null. When a
 * playback timestamp is present, it overrides the base URL afterwards, so playback wins over any
 * configured feed URL.
 */
package ag.sportradar.sdk.mdp.request

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MDPSettingsAdapter : JsonSerializer<MDPSettings> {

    private val logger: Logger = LoggerFactory.getLogger(MDPSettingsAdapter::class.java)

    override fun serialize(
        mdpSettings: MDPSettings,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonObject {
        val obj = JsonObject()
        with(mdpSettings.admin) {
            obj.addProperty("serviceId", feedServiceId)
            obj.addProperty("clientId", feedClientId)
            feedUrl?.let {
                // A blank or whitespace-only URL is written as JSON null rather than omitted; for
                // example, "  " gives baseUrl: null.
                obj.addProperty("baseUrl", if (it.trim().isEmpty()) null else it)
            }
            feedConfigId?.let {
                obj.addProperty("configId", it)
            }
            playerImagesUrlFormat?.let {
                obj.addProperty("playerImagesUrlFormat", it)
            }
            teamCrestUrlFormat?.let {
                obj.addProperty("teamCrestUrlFormat", it)
            }
            bookmakerId?.let {
                obj.addProperty("bookmakerId", it)
            }
            bookmakerName?.let {
                obj.addProperty("bookmakerName", it)
            }
            // The key is emitted only when the flag is true; false leaves it absent.
            if (playerImagesEnabled) {
                obj.addProperty("playerImagesEnabled", playerImagesEnabled)
            }
        }
        // This runs after the admin block, so addProperty replaces any baseUrl set above.
        mdpSettings.playbackTimestamp?.let { ts ->
            logger.debug("Playback detected. Setting playback url.")
            obj.addProperty("baseUrl", "https://mobileapi.provider.example/api/v3/playback")
            obj.addProperty("playbackTimestamp", ts)
        }
        return obj
    }
}
