/*
 * Season and promotion URLs mapped by Gson; dailyFreeBetPromotionUrl reads the JSON key
 * dtActivePromotionUrl, and the other property names match their keys exactly.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class WinPassSettingsResponse(
    @SerializedName("bpActiveSeasonUrl") val bpActiveSeasonUrl: String?,
    @SerializedName("bpTestSeasonUrl") val bpTestSeasonUrl: String?,
    @SerializedName("bpMigrationSeasonUrl") val bpMigrationSeasonUrl: String?,
    @SerializedName("dtActivePromotionUrl") val dailyFreeBetPromotionUrl: String?
)
