/*
 * Gson model holding the championship ids listed under wc2022 and whether that setting is active.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class Wc2022SettingsResponse(
    @SerializedName("championship_id") val ids: List<Int>?,
    @SerializedName("active") val active: Boolean?
)
