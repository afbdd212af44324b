/*
 * Wraps a lock-screen detail object that Gson fills from the JSON "detail" key.
 */
package tech.galvatix.player.uma.domain.model.option.lockscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tech.galvatix.player.uma.domain.model.lockscreen.Detail

class OptionLockScreen {

    @Expose
    @SerializedName("detail")
    var detail: Detail? = null

}
