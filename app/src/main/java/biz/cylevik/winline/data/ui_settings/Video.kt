/*
 * Gson model of video availability flags and a URL; every field is nullable, so absent JSON keys
 * stay null.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class Video constructor(
    @SerializedName("has_video")
    val hasVideo: Boolean?,
    @SerializedName("is_champ")
    val isChamp: Boolean?,
    @SerializedName("is_event")
    val isEvent: Boolean?,
    @SerializedName("url")
    val url: String?
)
