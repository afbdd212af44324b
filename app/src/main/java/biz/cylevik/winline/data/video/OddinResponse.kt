package biz.cylevik.winline.data.video

import com.google.gson.annotations.SerializedName

/**
 * Oddin statistics reply: the address of the match statistics widget.
 */
class OddinResponse(
    @SerializedName("url")
    val url: String
)
