package tech.galvatix.player.uma.domain.model.streams.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Group of available live streams
 *
 * @property hds streams(mono/adaptive)
 * @property hlsArray streams(mono/adaptive)
 */
class LiveStreams(
    @Expose
    @SerializedName("hds")
    val hds: Array<Any?>?,
    @Expose
    @SerializedName("hls")
    val hlsArray: Array<Hls>?,
)
