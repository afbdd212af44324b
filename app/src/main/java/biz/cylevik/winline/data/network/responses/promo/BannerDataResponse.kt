/*
 * Models a banner as an id, a title and an ordered list of content items, where each item subclass
 * adds image, button or styled-text fields on top of the shared type string.
 */
package biz.cylevik.winline.data.network.responses.promo

import com.google.gson.annotations.SerializedName

class BannerDataResponse(
    val id: Int,
    val title: String,
    val content: List<ContentItem>
) {

    /**
     * Base item that holds only the type string, which every subclass passes up through its
     * constructor.
     */
    open class ContentItem(val type: String)

    class ContentItemImage(type: String, @SerializedName("image_url") val url: String): ContentItem(type)

    class ContentItemBtn(
        type: String,
        @SerializedName("caption") val text: String,
        @SerializedName("click_url") val clickUrl: String
    ): ContentItem(type)

    class ContentItemText(
        type: String,
        val text: String,
        val options: Options?
    ): ContentItem(type) {
        class Options(
            @SerializedName("fontsize") val fontSize: String?,
            @SerializedName("textalign") val textAlign: String?,
            val color: String?
        )
    }
}
