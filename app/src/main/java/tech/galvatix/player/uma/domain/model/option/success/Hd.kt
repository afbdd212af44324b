package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One HDS live stream entry.
 */
class Hd(
    @Expose
    @SerializedName("url")
    val url: String?
)
