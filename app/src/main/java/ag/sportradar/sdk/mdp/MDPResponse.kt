/*
 * Carries the result of MDP startup: feed config, app settings, token, change flag and server
 * time.
 */
package ag.sportradar.sdk.mdp

import com.google.gson.JsonObject

internal data class MDPResponse(
    val feedConfig: JsonObject,
    val appSettings: JsonObject,
    val accessToken: String,
    val settingsChanged: Boolean,
    val serverTimestamp: Long?
)
