/*
 * A single nullable flag, read from the JSON key active.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class CyberMarketBookResponse (
    @SerializedName("active")
    val isAvailable: Boolean?
)
