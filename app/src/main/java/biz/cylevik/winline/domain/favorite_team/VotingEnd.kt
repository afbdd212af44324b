/*
 * Voting-end stage as a VotingState subclass, holding a video, screen and banner titles and a list
 * of result options, all nullable for Gson.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingEnd(
        @SerializedName("video_url")
        val videoURL: String?,
        @SerializedName("screen_title")
        val screenTitle: String?,
        @SerializedName("banner_title")
        val bannerTitle: String?,
        @SerializedName("options")
        val options: List<VotingEndOptions>?,
) : VotingState()
