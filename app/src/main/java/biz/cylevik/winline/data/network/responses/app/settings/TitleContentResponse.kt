/*
 * Gson model for a block with title, content and display strings, each null when its key is
 * missing.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class TitleContentResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("display") val display: String?,
)
