/*
 * Banner entry read from JSON by Gson, carrying section flags and order values for main, cyber and
 * custom screens, and turning its numeric type into a main-button subtype. Every property is
 * nullable, so a key missing from the payload leaves null instead of failing.
 */
package biz.cylevik.winline.data.ui_settings

import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import com.google.gson.annotations.SerializedName

class BannerResponse(
    @SerializedName("and_ver") val androidVersion: String?,
    @SerializedName("cust_order") val custOrder: Int?,
    @SerializedName("custom_id") val customId: Int?,
    @SerializedName("cyb_order") val cybOrder: Int?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("for_custom") val forCustom: Boolean?,
    @SerializedName("for_cyber") val forCyber: Boolean?,
    @SerializedName("for_main") val forMain: Boolean?,
    @SerializedName("id") val id: Int?,
    @SerializedName("img_url") val imageUrl: String?,
    @SerializedName("is_test") val isTest: Boolean?,
    @SerializedName("m_order") val mOrder: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: Int?,
    @SerializedName("ver_ios") val verIos: String?,
    @SerializedName("is_crm0") val isCrm0: Boolean?,
    @SerializedName("is_winpass") val isWinpass: Boolean?,
    @SerializedName("is_widget") val isWidget: Boolean?
) {
    /**
     * A null type falls back to 1 before the lookup, so a banner sent without a type still gets
     * the subtype fromTypeAndInt returns for BANNER and 1.
     */
    fun getSubtype(): MainButtonResponse.MainButtonSubtype {
        return MainButtonResponse.MainButtonSubtype.fromTypeAndInt(MainButtonResponse.MainButtonType.BANNER, type ?: 1)
    }
}
