/*
 * One image and text pair inside the funds section's options list; both fields are nullable.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class Options(
        @SerializedName("image")
        val image: String?,
        @SerializedName("text")
        val text: String?,
)
