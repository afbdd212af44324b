/*
 * Holds an access result: an allowed flag, an error code and error text, each null when absent.
 */
package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AclAccess {

    @Expose
    @SerializedName("allowed")
    var allowed: Boolean? = null

    /**
     * Typed Any, so a numeric code arrives from Gson as a Double, e.g. 5 becomes 5.0.
     */
    @Expose
    @SerializedName("err_code")
    var errCode: Any? = null

    @Expose
    @SerializedName("err_text")
    var errText: String? = null

}
