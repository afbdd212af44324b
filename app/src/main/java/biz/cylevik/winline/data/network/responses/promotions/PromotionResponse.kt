/*
 * Holds one promotion as Gson reads it from JSON, with every field nullable, and converts it to a
 * Promotion through toModel. toModel replaces each missing value with a fixed default and hands
 * three fields on: the end date string to parseEndDate, the conditionals string to
 * parseConditionals, and the raw availability number, null included, to
 * PromotionAvailability.parse.
 */
package biz.cylevik.winline.data.network.responses.promotions

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PromotionResponse(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("sort")
    val sort: Int?,

    @SerializedName("enddate")
    val date: String?,

    @SerializedName("pic")
    val imgUrl: String?,

    @SerializedName("pic_big")
    val bigImgUrl: String?,

    @SerializedName("text_color")
    val textColor: String?,

    @SerializedName("stb_theme")
    val stbTheme: Int?,

    @SerializedName("name")
    val title: String?,

    @SerializedName("desc")
    val delegateDescription: String?,

    @SerializedName("btn")
    val btnText: String?,

    @SerializedName("dl")
    val deeplink: String?,

    @SerializedName("cta")
    val detailedDescription: String?,

    @SerializedName("cond")
    val conditionals: String?,

    @SerializedName("stories")
    val storyId: String?,

    @SerializedName("avail")
    val availability: Int?

) {
    /**
     * Defaults are zero for numbers, an empty string for text, #FFFFFF for textColor and 1 for
     * stbTheme; the end date comes from parseEndDate and may be null.
     */
    fun toModel() = Promotion(
        id ?: 0,
        sort ?: 0,
        parseEndDate(),
        imgUrl ?: "",
        bigImgUrl ?: "",
        textColor ?: "#FFFFFF",
        stbTheme ?: 1,
        title ?: "",
        delegateDescription ?: "",
        btnText ?: "",
        deeplink ?: "",
        detailedDescription ?: "",
        parseConditionals(conditionals ?: ""),
        storyId ?: "",
        PromotionAvailability.parse(availability)
    )

    private fun parseEndDate(): LocalDateTime? {
        return try {
            // The pattern expects an offset such as +03:00 or Z after the seconds, and
            // LocalDateTime keeps the wall-clock fields while dropping that offset; a null or
            // malformed date throws, and the catch turns it into null.
            val yearFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
            LocalDateTime.parse(date, yearFormat)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseConditionals(conditionals: String): List<String> {
        // Splits on the two-character separator |*, so a|*b gives [a, b]; a string without the
        // separator, including an empty one, gives a one-element list holding that string.
        return conditionals.split("|*").map { it.replace("|*", "") }
    }
}
