/*
 * Describes one document read from JSON via Gson; every field is nullable, so absent keys stay
 * null.
 */
package biz.cylevik.winline.domain.app

import com.google.gson.annotations.SerializedName

data class DocumentItem(
    @SerializedName("document_id")
    val id: Int?,
    @SerializedName("document_name")
    val name: String?,
    @SerializedName("document_url")
    val url: String?
)
