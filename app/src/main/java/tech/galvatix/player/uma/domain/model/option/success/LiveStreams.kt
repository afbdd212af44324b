/*
 * Holds two nullable lists read from keys hds and hls, with hls exposed as hlsArray.
 */
package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveStreams {

    @Expose
    @SerializedName("hds")
    var hds: List<Hd>? = null

    @Expose
    @SerializedName("hls")
    var hlsArray: List<Hls>? = null


}
