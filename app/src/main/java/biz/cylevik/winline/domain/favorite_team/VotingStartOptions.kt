/*
 * One voting option as Gson maps it: a title plus large and small image references.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingStartOptions(
    @SerializedName("title") val title: String?,
    @SerializedName("img_big") val imageBig: String?,
    @SerializedName("img_small") val imageSmall: String?,
)
