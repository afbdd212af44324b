/*
 * Mutable account record that Gson fills; each field stays null when its JSON key is absent.
 */
package tech.galvatix.player.uma.domain.model.track

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Account details
 */
class Account {
    @Expose
    var uid: String? = null

    @Expose
    var phone: Any? = null

    @Expose
    var net: Int? = null

    @Expose
    @SerializedName("is_deleted")
    var isDeleted: String? = null
}
