/*
 * Translates between player media items and Cast queue items so that a playlist can round-trip
 * through a Cast receiver. toMediaQueueItem builds Cast metadata and a MediaInfo from the item's
 * URI and MIME type. It also puts a JSON copy of the item into the custom data, plus a DRM player
 * config when the scheme is Widevine or PlayReady. toMediaItem reads back only that embedded JSON,
 * so a queue item without this custom data cannot be converted.
 */
package ru.vellanix.playersdk.cast.player

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaItem.DrmConfiguration
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/** Converts between [MediaItem] and [MediaQueueItem], keeping the media item as JSON in the custom data. */
internal class CustomMediaItemConverter : MediaItemConverter {

    /**
     * Keys of the custom-data JSON: KEY_MEDIA_ITEM and KEY_PLAYER_CONFIG sit at the top level, and
     * the rest sit inside the media item object or its nested DRM object.
     */
    private companion object {
        private const val KEY_MEDIA_ITEM = "mediaItem"
        private const val KEY_PLAYER_CONFIG = "exoPlayerConfig"

        private const val KEY_TITLE = "title"
        private const val KEY_URI = "uri"
        private const val KEY_ARWORK_URI = "artworkUri"
        private const val KEY_MIME_TYPE = "mimeType"
        private const val KEY_DRM_CONFIGURATION = "drmConfiguration"
        private const val KEY_UUID = "uuid"
        private const val KEY_REQUEST_HEADERS = "requestHeaders"
        private const val KEY_LICENSE_URI = "licenseUri"
    }

    /**
     * Rebuilds the item only from the custom data written by getCustomData, ignoring the Cast
     * metadata and content ID. A missing media info or custom data ends in a NullPointerException.
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        val mediaInfo = Assertions.checkNotNull(mediaQueueItem.media)
        val customData = Assertions.checkNotNull(mediaInfo!!.customData)!!
        return getMediaItem(customData)
    }

    /**
     * Requires a local configuration carrying the URI, and an item without one fails with a
     * NullPointerException. The Cast metadata always uses the movie type and holds at most a title
     * and one artwork image.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        Assertions.checkNotNull(mediaItem.localConfiguration)
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        if (mediaItem.mediaMetadata.title != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_TITLE,
                mediaItem.mediaMetadata.title.toString()
            )
        }

        if (mediaItem.mediaMetadata.artworkUri != null) {
            mediaMetadata.addImage(WebImage(mediaItem.mediaMetadata.artworkUri!!))
        }

        val mediaInfo = MediaInfo.Builder(mediaItem.localConfiguration!!.uri.toString())
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .run {
                // setContentType is applied only for a non-null MIME type, and the elvis keeps the
                // builder in the chain when the type is absent.
                mediaItem.localConfiguration?.mimeType?.let(::setContentType) ?: this
            }
            .setMetadata(mediaMetadata)
            .setCustomData(getCustomData(mediaItem))
            .build()

        return MediaQueueItem.Builder(mediaInfo).build()
    }

    /**
     * Only the URI is mandatory here. Any JSONException, such as a missing URI, is rethrown
     * unchecked as a RuntimeException. Artwork is read only when a title is present, because it is
     * handled inside the title branch.
     */
    private fun getMediaItem(customData: JSONObject): MediaItem {
        try {
            val mediaItemJson = customData.getJSONObject(KEY_MEDIA_ITEM)
            val itemBuilder = MediaItem.Builder()
            itemBuilder.setUri(Uri.parse(mediaItemJson.getString(KEY_URI)))
            if (mediaItemJson.has(KEY_TITLE)) {
                val metadataBuilder = com.google.android.exoplayer2.MediaMetadata.Builder()
                    .setTitle(mediaItemJson.getString(KEY_TITLE))

                if (mediaItemJson.has(KEY_ARWORK_URI)) {
                    val uri = mediaItemJson.getString(KEY_ARWORK_URI)
                    metadataBuilder.setArtworkUri(Uri.parse(uri))
                }

                itemBuilder.setMediaMetadata(metadataBuilder.build())
            }
            if (mediaItemJson.has(KEY_MIME_TYPE)) {
                itemBuilder.setMimeType(mediaItemJson.getString(KEY_MIME_TYPE))
            }
            if (mediaItemJson.has(KEY_DRM_CONFIGURATION)) {
                val drmConfigurationJson = mediaItemJson.getJSONObject(KEY_DRM_CONFIGURATION)
                populateDrmConfiguration(drmConfigurationJson, itemBuilder)
            }
            return itemBuilder.build()
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Expects uuid, licenseUri and requestHeaders to be present, and a missing one raises a
     * JSONException that getMediaItem wraps. An unparsable UUID string makes UUID.fromString throw
     * IllegalArgumentException, which is not wrapped.
     */
    @Throws(JSONException::class)
    private fun populateDrmConfiguration(
        drmConfigurationJson: JSONObject,
        itemBuilder: MediaItem.Builder
    ) {
        val drmConfigurationBuilder = DrmConfiguration.Builder(
            UUID.fromString(
                drmConfigurationJson.getString(
                    KEY_UUID
                )
            )
        )
            .setLicenseUri(drmConfigurationJson.getString(KEY_LICENSE_URI))
        // Copies each header entry into a plain map because the DRM builder takes a Map, and an
        // empty headers object yields an empty map.
        val headers = drmConfigurationJson.getJSONObject(KEY_REQUEST_HEADERS)
        val requestHeaders: MutableMap<String, String> = HashMap()
        val iterator = headers.keys()
        while (iterator.hasNext()) {
            val name = iterator.next()
            val value = headers.getString(name)
            requestHeaders[name] = value
        }
        drmConfigurationBuilder.setLicenseRequestHeaders(requestHeaders)
        itemBuilder.setDrmConfiguration(drmConfigurationBuilder.build())
    }

    /**
     * JSON failures are rethrown as RuntimeException so that toMediaQueueItem need not declare
     * them.
     */
    private fun getCustomData(mediaItem: MediaItem): JSONObject {
        val customData = JSONObject()
        try {
            customData.put(KEY_MEDIA_ITEM, getMediaItemJson(mediaItem))
            val playerConfig = getPlayerConfigJson(mediaItem)
            if (playerConfig != null) {
                customData.put(KEY_PLAYER_CONFIG, playerConfig)
            }
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return customData
    }

    @Throws(JSONException::class)
    private fun getMediaItemJson(mediaItem: MediaItem): JSONObject {
        Assertions.checkNotNull(mediaItem.localConfiguration)
        val json = JSONObject()
        // org.json's put removes the key when the value is null, so a missing title or MIME type
        // leaves no key, and getMediaItem's has() checks then skip it.
        json.put(KEY_TITLE, mediaItem.mediaMetadata.title)
        json.put(KEY_ARWORK_URI, mediaItem.mediaMetadata.artworkUri)
        json.put(KEY_URI, mediaItem.localConfiguration!!.uri.toString())
        json.put(KEY_MIME_TYPE, mediaItem.localConfiguration?.mimeType)
        if (mediaItem.localConfiguration!!.drmConfiguration != null) {
            json.put(
                KEY_DRM_CONFIGURATION,
                getDrmConfigurationJson(mediaItem.localConfiguration!!.drmConfiguration!!)
            )
        }
        return json
    }

    @Throws(JSONException::class)
    private fun getDrmConfigurationJson(drmConfiguration: DrmConfiguration): JSONObject {
        val json = JSONObject()
        json.put(KEY_UUID, drmConfiguration.scheme)
        json.put(KEY_LICENSE_URI, drmConfiguration.licenseUri)
        // The header map is turned into a JSON object so that populateDrmConfiguration can iterate
        // over its keys.
        json.put(KEY_REQUEST_HEADERS, JSONObject(drmConfiguration.licenseRequestHeaders))
        return json
    }

    /**
     * Returns null when there is no DRM or when the scheme is neither Widevine nor PlayReady (for
     * example ClearKey), and in that case no player config key is written.
     */
    @Throws(JSONException::class)
    private fun getPlayerConfigJson(mediaItem: MediaItem): JSONObject? {
        if (mediaItem.localConfiguration == null ||
            mediaItem.localConfiguration!!.drmConfiguration == null
        ) {
            return null
        }
        val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
        val schemeName: String
        schemeName = if (C.WIDEVINE_UUID == drmConfiguration!!.scheme) {
            "widevine"
        } else if (C.PLAYREADY_UUID == drmConfiguration.scheme) {
            "playready"
        } else {
            return null
        }
        val playerConfig = JSONObject()
        playerConfig.put("withCredentials", false)
        playerConfig.put("protectionSystem", schemeName)
        // The license URL and headers are added only when present, so an item with no headers and
        // no license URI yields just withCredentials and protectionSystem.
        if (drmConfiguration.licenseUri != null) {
            playerConfig.put("licenseUrl", drmConfiguration.licenseUri)
        }
        if (!drmConfiguration.licenseRequestHeaders.isEmpty()) {
            playerConfig.put("headers", JSONObject(drmConfiguration.licenseRequestHeaders))
        }
        return playerConfig
    }
}
