/*
 * Holds one nullable footer string read from the footer key.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class DocumentsListInfoResponse(
    @SerializedName("footer")
    val footer: String?
)
