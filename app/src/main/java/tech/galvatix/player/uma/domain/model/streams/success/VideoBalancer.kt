package tech.galvatix.player.uma.domain.model.streams.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sources of video
 *
 * @property default Source of video(default)
 * @property json Source of video(json)
 */
class VideoBalancer(
    @Expose
    @SerializedName("default")
    val default: String?,
    @Expose
    @SerializedName("json")
    val json: String?,
)
