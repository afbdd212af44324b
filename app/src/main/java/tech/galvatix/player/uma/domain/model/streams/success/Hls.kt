package tech.galvatix.player.uma.domain.model.streams.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One HLS live stream entry.
 */
class Hls(
    @Expose
    @SerializedName("url")
    val url: String?
)
