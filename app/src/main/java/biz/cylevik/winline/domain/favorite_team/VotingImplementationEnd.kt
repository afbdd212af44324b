/*
 * Implementation-end stage as a VotingState subclass. It has the same fields as VotingEnd but is a
 * distinct type with its own option class.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingImplementationEnd(
        @SerializedName("video_url")
        val videoURL: String?,
        @SerializedName("screen_title")
        val screenTitle: String?,
        @SerializedName("banner_title")
        val bannerTitle: String?,
        @SerializedName("options")
        val options: List<VotingImplementationEndOptions>?,
) : VotingState()
