/*
 * Gson model for the free bet deposit setting: an active flag and a banner URL.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class FreeBetDepositResponse(
    @SerializedName("active") val isFreeBetDepositAvailable: Boolean?,
    @SerializedName("banner_url") val imageUrl: String?
)
