/*
 * Gson model of one preset: a caption with its integer sum.
 */
package biz.cylevik.winline.data.network.responses.video

import com.google.gson.annotations.SerializedName

class Preset(
    @SerializedName("caption")
    val caption: String,
    @SerializedName("sum")
    val sum: Int
)
