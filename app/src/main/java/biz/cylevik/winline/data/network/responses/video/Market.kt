/*
 * Gson model that holds one market's integer id, read from the JSON key id.
 */
package biz.cylevik.winline.data.network.responses.video

import com.google.gson.annotations.SerializedName

class Market(
    @SerializedName("id")
    val id: Int
)
