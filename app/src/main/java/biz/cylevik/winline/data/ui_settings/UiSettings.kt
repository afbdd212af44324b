/*
 * Gson model of the UI settings payload; each section is a nullable list under a one-letter JSON
 * key, so a missing section comes back null rather than empty.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

class UiSettings constructor(
    @SerializedName("b")
    val banners: List<BannerResponse>?,
    @SerializedName("c")
    val customsResponse: List<CustomsResponse>?,
    @SerializedName("e")
    val leftMenu: List<LeftMenuResponse>?,
    @SerializedName("l")
    val landings: List<LandingResponse>?,
    @SerializedName("m")
    val matchDays: List<MatchDayResponse>?,
    @SerializedName("t")
    val mainButtonsResponse: List<MainButtonsResponse>?
)
