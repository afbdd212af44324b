/*
 * One voting-end option with a small image, a big image and image text, each nullable.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingEndOptions(
        @SerializedName("img_small")
        val imageSmall: String?,
        @SerializedName("img_big")
        val imageBig: String?,
        @SerializedName("img_text")
        val imageText: String?,
)
