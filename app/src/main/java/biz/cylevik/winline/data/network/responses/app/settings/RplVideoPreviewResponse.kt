/*
 * Gson model pairing an event id with a video address; each is null when the server leaves its key
 * out.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class RplVideoPreviewResponse(
    @SerializedName("event_id") val eventId: Int?,
    @SerializedName("video_url") val videoUrl: String?
)
