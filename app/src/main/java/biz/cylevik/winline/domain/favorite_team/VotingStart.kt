/*
 * Voting state holding a Gson-mapped title, a URL and a nullable list of options to choose from.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class VotingStart(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("options") val options: List<VotingStartOptions>?
) : VotingState()
