package biz.cylevik.winline.data.network.responses.promotions

import com.google.gson.annotations.SerializedName

/**
 * Gson target for promotion settings: a story on/off flag, a story deeplink, the img_empty string
 * and a free bet onboarding deeplink, each null when its key is missing.
 */
class PromotionsMainSettings(
    @SerializedName("story_enable")
    val storyEnable: Boolean?,

    @SerializedName("story_deeplink")
    val storyDeeplink: String?,

    @SerializedName("img_empty")
    val imgEmpty: String?,

    @SerializedName("fb_onboarding")
    val freeBetInfoDeeplink: String?
)
