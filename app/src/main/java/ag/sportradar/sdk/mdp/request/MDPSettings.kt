/*
 * Holds feed admin config, raw app JSON and optional playback timestamp.
 */
package ag.sportradar.sdk.mdp.request

import com.google.gson.JsonObject

data class MDPSettings(
    val admin: FeedConfig,
    val app: JsonObject,
    val playbackTimestamp: Long?
)
