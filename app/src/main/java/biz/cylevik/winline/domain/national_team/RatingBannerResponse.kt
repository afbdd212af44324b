/*
 * Gson data class with a banner title and two texts, compared by value.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

data class RatingBannerResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("text1")
    val text1: String,
    @SerializedName("text2")
    val text2: String,
)
