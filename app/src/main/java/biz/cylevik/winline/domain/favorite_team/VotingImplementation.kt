/*
 * Voting implementation stage as a VotingState subclass, holding an image, a video, image text and
 * a screen title, all nullable for Gson.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingImplementation(
        @SerializedName("img")
        val image: String?,
        @SerializedName("video_url")
        val videoURL: String?,
        @SerializedName("img_text")
        val imageText: String?,
        @SerializedName("screen_title")
        val screenTitle: String?,
) : VotingState()
