/*
 * Builds the JSON bodies for two statistics events, a view event and a heartbeat, and posts each
 * to a URL the caller passes in, through the injected HTTP helper. Each method fills a fresh
 * JSONObject with snake_case keys, leaves out every nullable argument that is null, then passes
 * the object to a private helper. That helper parses the URL string and sends the serialized text.
 * Enum arguments go out as their code or text, not their names. The client keeps no state besides
 * the helper, so the two methods need no call order.
 */
package ru.vellanix.playersdk.statistics.matchtv

import java.net.URL

import org.json.JSONObject

import ru.vellanix.playersdk.statistics.HttpRequestHelper

class MatchTvStatisticApiClient(
    private val httpRequestHelper: HttpRequestHelper
) {

    /**
     * Returns Unit, since the private helper returns nothing; failures come only from URL parsing
     * or the HTTP helper.
     */
    internal suspend fun sendViewEvent(
        viewUrl: String,
        userAgentId: String,
        playbackId: Long,
        webcasterId: Long?,
        matchMediaId: Long?,
        umaVideoId: String?,
        mediaStateCode: MediaStateCode,
        url: String,
        referer: String,
        userId: String?,
        userPassportId: String?,
        userLocalTime: String,
        playerVersion: String,
        softwareVersion: String,
        playbackIsLive: Boolean,
        playbackIsChained: Boolean,
        playbackIsAutostart: Boolean,
        playbackIsMuted: Boolean,
        playbackBitrateKbps: Long?,
        hasAdsMonetisation: Boolean
    ) = JSONObject()
        .apply {
            put("user_agent_id", userAgentId)
            put("playback_id", playbackId)
            // Optional fields are sent only when present
            webcasterId?.let { put("webcaster_id", it) }
            matchMediaId?.let { put("match_media_id", it) }
            umaVideoId?.let { put("uma_video_id", it) }
            // Sends the enum's integer code; for example, ARCHIVE becomes 3.
            put("media_state_code", mediaStateCode.code)
            put("url", url)
            put("referer", referer)
            userId?.let { put("user_id", it) }
            userPassportId?.let { put("user_passport_id", it) }
            put("user_local_time", userLocalTime)
            put("player_version", playerVersion)
            put("software_version", softwareVersion)
            put("playback_is_live", playbackIsLive)
            put("playback_is_chained", playbackIsChained)
            put("playback_is_autostart", playbackIsAutostart)
            put("playback_is_muted", playbackIsMuted)
            playbackBitrateKbps?.let { put("playback_bitrate_kbps", it) }
            put("has_ads_monetisation", hasAdsMonetisation)
        }
        .let { doJsonPostRequest(viewUrl, it) }

    internal suspend fun sendHeartbeat(
        heartbeatUrl: String,
        userAgentId: String,
        playbackId: Long,
        positionS: Long,
        playbackState: PlaybackState,
        playbackBitrateKbps: Long?,
        playbackSeconds: Long
    ) = JSONObject()
        .apply {
            put("user_agent_id", userAgentId)
            put("playback_id", playbackId)
            put("position", positionS)
            // Sends the enum's lowercase text; for example, PAUSED becomes "paused".
            put("playback_state", playbackState.text)
            playbackBitrateKbps?.let { put("playback_bitrate_kbps", it) }
            put("playback_seconds", playbackSeconds)
        }
        .let { doJsonPostRequest(heartbeatUrl, it) }

    private suspend inline fun doJsonPostRequest(url: String, json: JSONObject) {
        // URL(url) throws MalformedURLException on a malformed string before any request starts;
        // the body is the compact JSON text.
        httpRequestHelper.doJsonPostRequest(URL(url), json.toString())
    }
}
