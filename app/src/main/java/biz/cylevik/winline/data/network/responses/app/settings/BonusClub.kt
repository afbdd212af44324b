/*
 * Maps a bonus club entry; the JSON key summ fills sum, and every field may be null.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class BonusClub(
    @SerializedName("title")
    val title: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("summ")
    val sum: Int?,
    @SerializedName("stories_id")
    val storiesId: String?
)
