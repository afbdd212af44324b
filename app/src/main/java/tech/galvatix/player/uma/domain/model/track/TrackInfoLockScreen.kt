/*
 * Holds a lock-screen detail string that Gson maps from the "detail" key.
 */
package tech.galvatix.player.uma.domain.model.track

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TrackInfoLockScreen {
    @Expose
    @SerializedName("detail")
    var detail: String? = null
}
