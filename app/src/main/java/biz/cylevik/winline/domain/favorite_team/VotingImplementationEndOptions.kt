/*
 * Option of the implementation-end stage, matching VotingEndOptions field for field but kept as a
 * separate type.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingImplementationEndOptions(
        @SerializedName("img_small")
        val imageSmall: String?,
        @SerializedName("img_big")
        val imageBig: String?,
        @SerializedName("img_text")
        val imageText: String?,
)
