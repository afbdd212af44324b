/*
 * Voting state carrying a Gson-mapped banner title, screen title, image and image caption, each of
 * them nullable.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingSelectedVariant(
    @SerializedName("banner_title") val bannerTitle: String?,
    @SerializedName("screen_title") val screenTitle: String?,
    @SerializedName("img") val image: String?,
    @SerializedName("img_text") val imageText: String?
) : VotingState()
