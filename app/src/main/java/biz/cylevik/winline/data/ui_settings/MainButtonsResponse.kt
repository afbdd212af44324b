/*
 * Holds one main-screen button entry as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName. Every property is nullable, so a key missing from the
 * payload leaves its value null.
 */
package biz.cylevik.winline.data.ui_settings

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so instances compare by reference and get no generated
 * copy or toString.
 */
class MainButtonsResponse(
    @SerializedName("and_ver")
    val androidVersion: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("ft_id")
    val favoriteTeamId: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("img_app")
    val imageUrl: String?,
    @SerializedName("img_web")
    val imgWeb: String?,
    @SerializedName("ios_ver")
    val iosVer: String?,
    @SerializedName("is_crm0")
    val isCrm0: Boolean?,
    @SerializedName("is_ft")
    val isFt: Boolean?,
    @SerializedName("is_test")
    val isTest: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("is_winpass")
    val isWinpass: Boolean?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("is_story")
    val isStory: Boolean?,
)
