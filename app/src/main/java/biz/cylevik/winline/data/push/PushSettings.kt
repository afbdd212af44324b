/*
 * Gson model carrying push settings as a name-to-enabled map under the JSON key settings.
 */
package biz.cylevik.winline.data.push

import com.google.gson.annotations.SerializedName

data class PushSettings(
    @SerializedName("settings")
        var settings: MutableMap<String, Boolean>
)
