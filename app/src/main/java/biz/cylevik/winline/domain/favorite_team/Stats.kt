/*
 * Gson-mapped stats section holding only a nullable widget list.
 */
package biz.cylevik.winline.domain.favorite_team

import com.google.gson.annotations.SerializedName

class Stats(
        @SerializedName("widgets")
        val widgets: List<Widget>?,
)
