package tech.galvatix.player.uma.domain.model.track

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Author of a track.
 */
class Author(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @Expose
    @SerializedName("account")
    val account: Account?
)
