package tech.galvatix.player.uma.domain.model.lockscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response body that carries only a lock screen detail.
 */
class LockScreenImpl(
    @Expose
    @SerializedName("detail")
    override var detail: Detail? = null
) : LockScreen
