/*
 * Maps the bet race block; the active and popup keys fill isAvailable and isPopupAvailable, which
 * AppSettingsResponse treats as false when null.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class BetRace(
    @SerializedName("active")
    val isAvailable: Boolean?,
    @SerializedName("popup")
    val isPopupAvailable: Boolean?,
    @SerializedName("banner_tour_custom")
    val bannerTourCustom: String?,
    @SerializedName("banner_tour_regular")
    val bannerTourRegular: String?,
    @SerializedName("info_url")
    val infoUrl: String?,
    @SerializedName("stories_id")
    val storiesId: String?
)
