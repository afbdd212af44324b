/*
 * Holds three nullable strings from the video_balancer block, keyed default, m3u8 and mpd, read
 * unchecked.
 */
package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoBalancer(

    @Expose
    @SerializedName("default")
    val default: String?,

    @Expose
    @SerializedName("m3u8")
    val m3u8: String?,

    @Expose
    @SerializedName("mpd")
    val mpd: String?
)
